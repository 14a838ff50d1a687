/*
 * Holds one selectable feedback label: the id sent to the server as the type, and the name shown
 * on screen.
 */
package com.obderen.business.user.pages.feedback;

/**
 * 反馈标签文字
 */
public class FeedbackTag {

    private String name;
    private String id;

    public FeedbackTag(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
