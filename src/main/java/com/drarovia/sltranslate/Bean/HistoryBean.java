/*
 * Plain value object for one history row; the seven-argument constructor follows the table's
 * column order with id first, and only from, to and historyID have getters.
 */
package com.drarovia.sltranslate.Bean;

/**
 * One stored translation: the source text (from), its result (to) and when it was made.
 */
public class HistoryBean {
    // Package-private: HistoryBeanSqlUtil reads them to store the row.
    Long id;
    /**
     * historyID is the key that delByID matches, unlike id, which the database assigns.
     */
    String historyID;
    String imgPath;
    String type;
    String from;
    String to;
    String time;

    public HistoryBean(Long id, String historyID, String imgPath, String type, String from, String to, String time) {
        this.id = id;
        this.historyID = historyID;
        this.imgPath = imgPath;
        this.type = type;
        this.from = from;
        this.to = to;
        this.time = time;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getHistoryID() {
        return historyID;
    }
}
