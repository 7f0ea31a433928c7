package com.SolsaNor.ThietKeNhaO.model;

/**
 * An article of a guide. content is the article's page number, passed on as the extra "noidung";
 * the id and the fourth value are not used.
 */
public class GuideArticle {
    private String title;
    private String content;

    public GuideArticle(int id, String title, String content, String image) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
