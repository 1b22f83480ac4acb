/*
 * Holds one listed sell item as plain fields filled by setters, with its category, weight and
 * level kept as int codes. Three getters turn those codes into display labels. The grass code
 * picks which label table the weight and level codes are read against, so category_grass must be
 * set before getWeight or getLevel gives the intended text. Each label getter stores its result in
 * a field and returns that field, so a code outside the handled values returns whatever the field
 * last held.
 */
package com.jalratra.xc.module.seller.model;

import java.io.Serializable;

public class SellOrderListBean implements Serializable {
    private int stock;

    private double price;

    private String id;

    private String cover;

    /**
     * Category code: 0, 1 and 2 have their own grass-type labels. It also selects which table
     * getWeight and getLevel read their codes from.
     */
    private int category_grass;

    private int category_weight;

    private int category_level;

    private String unit;

    /**
     * Held as a double here, while SkuStockBean keeps the same-named value as a String.
     */
    private double saleCount;

    private int is_put;

    private double sell_price;

    private int sell_stock;

    private int sell_quota;

    private String create_time;

    private double new_price;

    /**
     * These three label fields have no setters here and act as caches for the label getters below.
     * A getter overwrites its field only when a code matches.
     */
    private String grassType;

    private String weight;

    private String level;

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getCategory_grass() {
        return category_grass;
    }

    public void setCategory_grass(int category_grass) {
        this.category_grass = category_grass;
    }

    public int getCategory_weight() {
        return category_weight;
    }

    public void setCategory_weight(int category_weight) {
        this.category_weight = category_weight;
    }

    public int getCategory_level() {
        return category_level;
    }

    public void setCategory_level(int category_level) {
        this.category_level = category_level;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(double saleCount) {
        this.saleCount = saleCount;
    }

    public int getIs_put() {
        return is_put;
    }

    public void setIs_put(int is_put) {
        this.is_put = is_put;
    }

    public double getSell_price() {
        return sell_price;
    }

    public void setSell_price(double sell_price) {
        this.sell_price = sell_price;
    }

    public int getSell_stock() {
        return sell_stock;
    }

    public void setSell_stock(int sell_stock) {
        this.sell_stock = sell_stock;
    }

    public int getSell_quota() {
        return sell_quota;
    }

    public void setSell_quota(int sell_quota) {
        this.sell_quota = sell_quota;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public double getNew_price() {
        return new_price;
    }

    public void setNew_price(double new_price) {
        this.new_price = new_price;
    }

    /**
     * Maps codes 0, 1 and 2 to three labels. Any other code leaves grassType untouched, so for
     * example category_grass = 5 on a bean whose label was never computed returns null.
     */
    public String getGrassType() {
        if (category_grass == 0) {
            grassType = "干草";
        } else if (category_grass == 1) {
            grassType = "鲜草";
        } else if (category_grass == 2) {
            grassType = "断草";
        }
        return grassType;
    }

    public String getWeight() {
        // Grass codes 0 and 1 share one five-grade table for weight codes 0 to 4. Every other
        // grass code, including 2, uses the two-entry table in the else branch.
        if (category_grass == 0 || category_grass == 1) {
            if (category_weight == 0) {
                weight = "特级";
            } else if (category_weight == 1) {
                weight = "一级";
            } else if (category_weight == 2) {
                weight = "二级";
            } else if (category_weight == 3) {
                weight = "三级";
            } else if (category_weight == 4) {
                weight = "四级";
            }
        } else {
            // Only weight codes 0 and 1 are labelled in this branch. For example, grass 2 with
            // weight 3 returns the previously cached value.
            if (category_weight == 0) {
                weight = "大";
            } else if (category_weight == 1) {
                weight = "中";
            }
        }
        return weight;
    }

    public String getLevel() {
        // For grass 0 and 1, level codes 0 to 3 map to four, three, two and one A respectively.
        // Any other grass code gets one fixed label whatever category_level holds.
        if (category_grass == 0 || category_grass == 1) {
            if (category_level == 0) {
                level = "AAAA";
            } else if (category_level == 1) {
                level = "AAA";
            } else if (category_level == 2) {
                level = "AA";
            } else if (category_level == 3) {
                level = "A";
            }
        } else {
            level = "无";
        }
        return level;
    }
}
