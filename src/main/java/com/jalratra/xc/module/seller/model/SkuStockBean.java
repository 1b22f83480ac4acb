/*
 * Holds one SKU's stock and selling terms, with the same int category codes and label getters as
 * SellOrderListBean. The grass code picks the label table for the weight and level codes, so it
 * must be set first. Each getter caches its label in a field and returns that field, so unmatched
 * codes return the last cached value. Unlike SellOrderListBean, the weight labels differ between
 * grass codes 0 and 1.
 */
package com.jalratra.xc.module.seller.model;

import java.io.Serializable;

public class SkuStockBean implements Serializable {

    private String id;
    private double sell_price;
    private int sell_stock;
    private int sell_quota;
    /**
     * A String here, where SellOrderListBean keeps the same-named value as a double, so callers
     * must parse it before doing arithmetic.
     */
    private String saleCount;
    private int is_put;
    private int quota;
    private int category_grass;
    private int category_weight;
    private int category_level;
    private int stock;
    private double price;
    private String unit;
    private double new_price;
    /**
     * These label fields have no setters and are written only by the getters below when a code
     * matches.
     */
    private String grassType;
    private String weight;
    private String level;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public int getIs_put() {
        return is_put;
    }

    public void setIs_put(int is_put) {
        this.is_put = is_put;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        this.quota = quota;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getNew_price() {
        return new_price;
    }

    public void setNew_price(double new_price) {
        this.new_price = new_price;
    }

    /**
     * Codes 0, 1 and 2 each set a label. Any other code returns grassType unchanged, which is null
     * if it was never computed.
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

    /**
     * Grass 0 and grass 1 each have their own five-entry table for weight codes 0 to 4. Each label
     * carries a ratio in parentheses. For example, grass 1 with weight 2 returns "二级（0.8克/根）".
     * Weight codes above 4 keep the cached value.
     */
    public String getWeight() {
        if (category_grass == 0) {
            if (category_weight == 0) {
                weight = "特级（1.6根/克）";
            } else if (category_weight == 1) {
                weight = "一级（2根/克）";
            } else if (category_weight == 2) {
                weight = "二级（3根/克）";
            } else if (category_weight == 3) {
                weight = "三级（4根/克）";
            } else if (category_weight == 4) {
                weight = "四级（5根/克）";
            }
        } else if (category_grass == 1) {
            if (category_weight == 0) {
                weight = "特级（1.2克/根）";
            } else if (category_weight == 1) {
                weight = "一级（1克/根）";
            } else if (category_weight == 2) {
                weight = "二级（0.8克/根）";
            } else if (category_weight == 3) {
                weight = "三级（0.6克/根）";
            } else if (category_weight == 4) {
                weight = "四级（0.4克/根）";
            }
        } else {
            // Every grass code other than 0 and 1 lands here, and only weight codes 0 and 1 are
            // labelled.
            if (category_weight == 0) {
                weight = "大";
            } else if (category_weight == 1) {
                weight = "中";
            }
        }
        return weight;
    }

    public String getLevel() {
        // Same mapping as SellOrderListBean.getLevel: level codes 0 to 3 for grass 0 and 1, and a
        // single fixed label for every other grass code.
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
