/*
 * Common base for guide templates. It carries the template id, which defaults to 0, and takes on
 * the JsonModel contract.
 */
package com.baidu.searchbox.introduction.model;

import com.baidu.titan.runtime.Interceptable;

public abstract class TemplateBase implements JsonModel {
    public static Interceptable $ic = null;
    public int templateId = 0;

    public TemplateBase() {
    }
}
