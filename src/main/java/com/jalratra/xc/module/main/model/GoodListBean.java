/*
 * Holds one page of listings and an is_open flag. Each listing keeps grass, weight and level as
 * integer codes, and getGrassType, getWeight and getLevel turn them into display names. The weight
 * and level tables depend on category_grass, so the three getters must be read together for one
 * listing. Codes outside a table give an empty string instead of throwing.
 */
package com.jalratra.xc.module.main.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of goods for sale (goods/goodsList).
 */
public class GoodListBean implements Serializable {

    private int total;
    /** 0 = this grass type is not on sale yet. */
    private int is_open;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public int getIs_open() {
        return is_open;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private String id;
        private String user_id;
        private String user_name;
        private String user_photo;
        private int category_grass;
        private int category_weight;
        private int category_level;
        /**
         * Kept as a double; adapters format it with BigDecimalUtil.
         */
        private double price;
        private String unit;
        private int stock;
        /**
         * A double even though it counts orders, so it is formatted like a price.
         */
        private double saleCount;

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_photo() {
            return user_photo;
        }

        public int getCategory_grass() {
            return category_grass;
        }

        public int getCategory_weight() {
            return category_weight;
        }

        public int getCategory_level() {
            return category_level;
        }

        public double getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public int getStock() {
            return stock;
        }

        public double getSaleCount() {
            return saleCount;
        }

        /**
         * Display names derived from the category codes: grass 0 干草, 1 鲜草, 2 断草; weight 0-4 特级..四级
         * for grass 0/1 and 大/中 otherwise; level 0-3 AAAA..A for grass 0/1 and 无 otherwise.
         */
        public String getGrassType() {
            if (category_grass == 0) {
                return "干草";
            } else if (category_grass == 1) {
                return "鲜草";
            } else if (category_grass == 2) {
                return "断草";
            }
            // Any code other than 0, 1 or 2 yields an empty name.
            return "";
        }

        public String getWeight() {
            // Any grass code other than 0 or 1, including unknown ones, uses the two-size table.
            String[] names = category_grass == 0 || category_grass == 1
                    ? new String[]{"特级", "一级", "二级", "三级", "四级"} : new String[]{"大", "中"};
            // The range check guards the array index: grass 2 with weight 1 gives "中", but weight
            // 3 gives "" since the table has only two entries.
            return category_weight >= 0 && category_weight < names.length ? names[category_weight] : "";
        }

        public String getLevel() {
            // For grass 0 or 1, level 4 or a negative level gives "".
            if (category_grass == 0 || category_grass == 1) {
                String[] names = {"AAAA", "AAA", "AA", "A"};
                return category_level >= 0 && category_level < names.length ? names[category_level] : "";
            }
            // Every other grass code, known or not, reads "无" whatever category_level holds.
            return "无";
        }
    }
}
