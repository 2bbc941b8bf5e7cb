/*
 * Holds a comic book's identifiers, title, authors, cover URL and categories. Instances are filled
 * only through ComicBookInfoBuilder, whose setters chain and whose build copies each field into a
 * new instance.
 */
package com.baidu.searchbox.comic.model;

public class ComicBookInfo {
    private String chapterId;
    private String bookId;
    private String title;
    private String[] authors;
    private String coverUrl;
    private String[] categories;

    public ComicBookInfo() {
    }

    public String[] getAuthors() {
        return authors;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String[] getCategories() {
        return categories;
    }

    /**
     * Each setter stores its argument and returns this, so calls can be chained; fields left unset
     * stay null in the built object.
     */
    public static final class ComicBookInfoBuilder {
        private String chapterId;
        private String bookId;
        private String title;
        private String[] authors;
        private String coverUrl;
        private String[] categories;

        public ComicBookInfoBuilder setBookId(String bookId) {
            this.bookId = bookId;
            return this;
        }

        public ComicBookInfoBuilder setChapterId(String chapterId) {
            this.chapterId = chapterId;
            return this;
        }

        public ComicBookInfoBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ComicBookInfoBuilder setAuthors(String[] authors) {
            this.authors = authors;
            return this;
        }

        public ComicBookInfoBuilder setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
            return this;
        }

        public ComicBookInfoBuilder setCategories(String[] categories) {
            this.categories = categories;
            return this;
        }

        /**
         * Each call returns a fresh object, but the author and category arrays are the same
         * references given to the builder, so changing an array afterwards changes every built
         * object that shares it.
         */
        public ComicBookInfo build() {
            ComicBookInfo comicBook = new ComicBookInfo();
            comicBook.chapterId = this.chapterId;
            comicBook.bookId = this.bookId;
            comicBook.title = this.title;
            comicBook.authors = this.authors;
            comicBook.coverUrl = this.coverUrl;
            comicBook.categories = this.categories;
            return comicBook;
        }
    }
}
