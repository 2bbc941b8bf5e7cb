/*
 * Plain container for a book-list reply: the books, a separate recommended list, a navigation link
 * and a numeric result code, with no logic.
 */
package com.baidu.searchbox.story.data;

import com.baidu.searchbox.net.NavigationResponse;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class BookListResponse {
    public static Interceptable $ic;

    public List<OnlineBookInfo> books;
    public List<OnlineBookInfo> recommendBooks;

    public NavigationResponse.LinkInfo response;

    public int resultCode;

}
