package com.ld.phonestore.network.entry;

/** A customer-service question or answer. */
public class QuestionDataBean {
    public int id;
    public int type;
    public String content;
    public String picture1;
    public String ctime;
}
