/*
 * Describes a pack option with its server fields and its fill sizes in sizeSku. Local selected
 * flags sit at both levels so a picker can mark the chosen box and the chosen size. Only the two
 * selected flags can change. SizeInfoBean also has a constructor, so size rows can be built in
 * code as well as parsed.
 */
package com.jalratra.xc.module.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * A pack (goods/packs): the standard pack or a gift box, with its fill sizes.
 */
public class GiftBoxBean implements Serializable {

    private String id;
    /** 0 standard pack, 1 gift box. */
    private int pack_type;
    private String cover;
    private String title;
    private String desc;
    private String size_desc;
    private double price;
    private List<SizeInfoBean> sizeSku;
    /** Local: the box picked in the dialog. */
    private boolean selected;

    public String getId() {
        return id;
    }

    public int getPack_type() {
        return pack_type;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getSize_desc() {
        return size_desc;
    }

    public double getPrice() {
        return price;
    }

    public List<SizeInfoBean> getSizeSku() {
        return sizeSku;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class SizeInfoBean implements Serializable {

        private String name;
        /**
         * Numeric fill size, paired with the display name above.
         */
        private int size;
        /**
         * Local choice flag, set through the constructor or setSelected.
         */
        private boolean selected;

        public String getName() {
            return name;
        }

        public int getSize() {
            return size;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public SizeInfoBean(String name, int size, boolean selected) {
            this.name = name;
            this.size = size;
            this.selected = selected;
        }
    }
}
