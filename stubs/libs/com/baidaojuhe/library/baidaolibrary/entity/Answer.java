// Stand-in for com.baidaojuhe.library.baidaolibrary (no registry serves it): one answer option of a questionnaire.
package com.baidaojuhe.library.baidaolibrary.entity;

public class Answer {
    private String content;

    public String getContent() {
        return content;
    }
}
