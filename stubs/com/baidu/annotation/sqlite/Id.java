// Stand-in for the sqlite ORM library's Id annotation (the library, which FeedManager stands in for, is served by no registry).
package com.baidu.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field that holds the row id of a {@link Table} class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}
