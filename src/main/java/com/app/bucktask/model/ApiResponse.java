/*
 * Generic envelope with a success flag, a payload of type T and an untyped meta object. It also
 * nests FAQ, category and media record shapes as inner classes.
 */
package com.app.bucktask.model;

import java.io.Serializable;
import java.util.List;

public class ApiResponse<T> implements Serializable {
    public boolean success;
    public T data;
    public Object meta;

    // DTOs
    public class FaqItem {
        public long id;
        public String title;
        public String content;
        public String category_name;
        public String video_url;
        public String thumbnail_url;
    }

    /**
     * Detail shape that pairs one FaqItem with its list of MediaItem entries and its own meta
     * object.
     */
    public class FaqDetailWrapper {
        public FaqItem faq;
        public List<MediaItem> media;
        public Object meta;
    }

    public class FaqListItem {
        public long id;
        public String title;
        public String slug;
        public String excerpt;
        public String thumbnail;
        public String video_url;
        public String category_name;
        public String category_slug;
    }

    /**
     * Three fields declared on one line. id here is an int, unlike the long ids of the FAQ and
     * media records.
     */
    public class Category {
        public int id; public String name; public String slug;
    }

    public class MediaItem {
        public long id;
        public String type;
        public String file_name;
        public String relative_path;
        public String public_url;
    }
}
