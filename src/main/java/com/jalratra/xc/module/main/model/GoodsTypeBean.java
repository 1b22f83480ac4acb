/*
 * Carries a hay goods selection as three numeric codes (grass type, weight level, appearance
 * level) and turns them into display labels. It uses the same code tables as the feed item. Grass
 * types 0 and 1 have grades and appearance levels, while other types have sizes and no appearance
 * level. MainRequest.publish reads the raw codes, not the labels, to fill its request.
 */
package com.jalratra.xc.module.main.model;

import java.io.Serializable;

public class GoodsTypeBean implements Serializable {
    private int goodsGrassType;
    private int goodsWeightLevel;//重量等级
    private int goodsAppearanceLevel;//外观等级
    /**
     * These fields are written only by the label getters; there are no setters for them.
     */
    private String level;
    private String weight;
    private String grassType;

    public GoodsTypeBean() {
    }

    public GoodsTypeBean(int goodsGrassType, int goodsWeightLevel, int goodsAppearanceLevel) {
        this.goodsGrassType = goodsGrassType;
        this.goodsWeightLevel = goodsWeightLevel;
        this.goodsAppearanceLevel = goodsAppearanceLevel;
    }

    /**
     * Leaves goodsAppearanceLevel at 0, which getLevel maps to "AAAA" for grass types 0 and 1;
     * publish and getLevel ignore it for grass type 2.
     */
    public GoodsTypeBean(int goodsGrassType, int goodsWeightLevel) {
        this.goodsGrassType = goodsGrassType;
        this.goodsWeightLevel = goodsWeightLevel;
    }

    public int getGoodsGrassType() {
        return goodsGrassType;
    }

    public void setGoodsGrassType(int goodsGrassType) {
        this.goodsGrassType = goodsGrassType;
    }

    public int getGoodsWeightLevel() {
        return goodsWeightLevel;
    }

    public void setGoodsWeightLevel(int goodsWeightLevel) {
        this.goodsWeightLevel = goodsWeightLevel;
    }

    public int getGoodsAppearanceLevel() {
        return goodsAppearanceLevel;
    }

    public void setGoodsAppearanceLevel(int goodsAppearanceLevel) {
        this.goodsAppearanceLevel = goodsAppearanceLevel;
    }

    /**
     * Codes outside 0 to 2 leave grassType unchanged, so the previous label or null is returned.
     */
    public String getGrassType() {
        if (goodsGrassType == 0) {
            grassType = "干草";
        } else if (goodsGrassType == 1) {
            grassType = "鲜草";
        } else if (goodsGrassType == 2) {
            grassType = "断草";
        }
        return grassType;
    }

    /**
     * Weight codes mean grades 0–4 for grass types 0 and 1 and sizes 0–1 for every other type. For
     * example, type 1 with level 3 gives the third-grade label, and type 2 with level 0 gives the
     * label for large.
     */
    public String getWeight() {
        if (goodsGrassType == 0 || goodsGrassType == 1) {
            if (goodsWeightLevel == 0) {
                weight = "特级";
            } else if (goodsWeightLevel == 1) {
                weight = "一级";
            } else if (goodsWeightLevel == 2) {
                weight = "二级";
            } else if (goodsWeightLevel == 3) {
                weight = "三级";
            } else if (goodsWeightLevel == 4) {
                weight = "四级";
            }
        } else {
            if (goodsWeightLevel == 0) {
                weight = "大";
            } else if (goodsWeightLevel == 1) {
                weight = "中";
            }
        }
        return weight;
    }

    /**
     * Unlike the feed item, which uses a placeholder word, grass types other than 0 and 1 get an
     * empty string here.
     */
    public String getLevel() {
        if (goodsGrassType == 0 || goodsGrassType == 1) {
            if (goodsAppearanceLevel == 0) {
                level = "AAAA";
            } else if (goodsAppearanceLevel == 1) {
                level = "AAA";
            } else if (goodsAppearanceLevel == 2) {
                level = "AA";
            } else if (goodsAppearanceLevel == 3) {
                level = "A";
            }
        } else {
            level = "";
        }
        return level;
    }
}
