/*
 * A topic label as parsed from the server, plus a local checked flag for picking it in the publish
 * topic dialog. Every server field except recommend has a setter, so a label can be filled in
 * locally as well as parsed.
 */
package com.jalratra.xc.module.main.model;

import java.io.Serializable;

/**
 * A topic label (home/labels).
 */
public class LabelBean implements Serializable {

    private String id;
    private String name;
    private String img;
    /**
     * The label's count is kept as the string the server sends, not parsed to a number.
     */
    private String label_count;
    /**
     * Read-only; no setter exists, unlike the other server fields.
     */
    private boolean recommend;
    /** Local: picked in the publish topic dialog. */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLabel_count() {
        return label_count;
    }

    public void setLabel_count(String label_count) {
        this.label_count = label_count;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
