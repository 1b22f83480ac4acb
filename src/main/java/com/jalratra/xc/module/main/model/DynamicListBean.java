/*
 * Holds one feed post as the list requests return it: author data, labels, media, comments and
 * optional hay-goods codes. Most members are plain accessors. A few derive display values on every
 * call instead. getWidth and getHeight read the image size from query parameters in the cover URL
 * and fall back to XCConfig limits. getGrassType, getWeight and getLevel turn the numeric goods
 * codes into the Chinese labels listed in the field comments, storing each result in the level,
 * weight and grassType fields.
 */
package com.jalratra.xc.module.main.model;

import com.jalratra.xc.common.XCConfig;

import java.io.Serializable;
import java.util.List;

public class DynamicListBean implements Serializable {

    private String address;
    private String create_time;
    private String user_name;
    private List<LabelBean> label_names;
    private String content;
    private String cover;
    private String img_type;
    private String nice_number;
    private String user_id;
    private String title;
    private String id;
    /**
     * Raw status code for the post; no getter here interprets it.
     */
    private int state;
    private int nice_status;
    private int auth_status;
    private String user_photo;
    private List<CommentBean.ListBean> comments;
    private String comment_number;
    /**
     * 供草品种(0干草,1鲜草2断草)
     */
    private int goods_grass;

    /**
     * 干草、鲜草的等级(0特级、1一级、2二级、3三级、4四级)，断草(0大、1中)
     */
    private int goods_weight;
    /**
     * 0：AAAA，1：AAA，2：AA，3：A
     */
    private int goods_level;
    /**
     * These three fields are written only by their label getters, which overwrite them on each
     * call; there are no setters for them.
     */
    private String level;
    private String weight;
    private String grassType;
    /**
     * Kept as an int; isFollow() returns the raw value rather than a boolean.
     */
    private int isFollow;
    /**
     * Boxed so that null can mark an unknown size, which getWidth and getHeight replace with a
     * screen-based fallback.
     */
    private Integer width;
    private Integer height;
    private int realWidth;
    private int realHeight;
    private boolean isCommentLoadEnd;
    //多图类型
    private List<String> imgs;

    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getImg_type() {
        return img_type;
    }

    public void setImg_type(String img_type) {
        this.img_type = img_type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public List<LabelBean> getLabel_names() {
        return label_names;
    }

    public void setLabel_names(List<LabelBean> label_names) {
        this.label_names = label_names;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getNice_number() {
        return nice_number;
    }

    public void setNice_number(String nice_number) {
        this.nice_number = nice_number;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getNice_status() {
        return nice_status;
    }

    public void setNice_status(int nice_status) {
        this.nice_status = nice_status;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }

    public List<CommentBean.ListBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean.ListBean> comments) {
        this.comments = comments;
    }

    public String getComment_number() {
        return comment_number;
    }

    public void setComment_number(String comment_number) {
        this.comment_number = comment_number;
    }

    /**
     * Despite the is prefix, this returns the stored int unchanged.
     */
    public int isFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    /**
     * Parses the width from the cover URL on every call, overriding any value given to setWidth.
     * For a cover ending in "?width=750&height=1000", splitting at "width=" gives
     * "750&height=1000", and splitting that at "&" leaves "750". The cover must be non-null and
     * the value numeric, otherwise the call throws.
     */
    public Integer getWidth() {
        if (cover.contains("width=")) {
            width = Integer.parseInt(cover.split("width=")[1].split("&")[0]);
        }
        // Reached with null only when the cover has no width and setWidth was never called with a
        // value; the full screen width is then used.
        if (width == null) {
            width = XCConfig.fullScreenWidth;
        }
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * Works like getWidth with the "height=" parameter. For "?width=750&height=1000" the part
     * after "height=" is "1000", and with no following "&" the whole rest is taken.
     */
    public Integer getHeight() {
        if (cover.contains("height=")) {
            height = Integer.parseInt(cover.split("height=")[1].split("&")[0]);
        }
        // Without a height in the cover or an earlier set, XCConfig.maxHeight is used.
        if (height == null) {
            height = XCConfig.maxHeight;
        }
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public int getRealWidth() {
        return realWidth;
    }

    public void setRealWidth(int realWidth) {
        this.realWidth = realWidth;
    }

    public int getRealHeight() {
        return realHeight;
    }

    public void setRealHeight(int realHeight) {
        this.realHeight = realHeight;
    }

    public boolean isCommentLoadEnd() {
        return isCommentLoadEnd;
    }

    public void setCommentLoadEnd(boolean commentLoadEnd) {
        isCommentLoadEnd = commentLoadEnd;
    }

    public int getGoods_grass() {
        return goods_grass;
    }

    public void setGoods_grass(int goods_grass) {
        this.goods_grass = goods_grass;
    }

    public int getGoods_level() {
        return goods_level;
    }

    public void setGoods_level(int goods_level) {
        this.goods_level = goods_level;
    }

    public int getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(int goods_weight) {
        this.goods_weight = goods_weight;
    }

    /**
     * Maps goods_grass 0, 1 and 2 to the three type labels of the field comment. Any other code
     * leaves grassType untouched, so the previous label, or null on the first call, is returned.
     */
    public String getGrassType() {
        if (goods_grass == 0) {
            grassType = "干草";
        } else if (goods_grass == 1) {
            grassType = "鲜草";
        } else if (goods_grass == 2) {
            grassType = "断草";
        }
        return grassType;
    }

    /**
     * The meaning of goods_weight depends on the grass type. Codes 0 and 1 read it as grades 0–4,
     * and every other type reads it as size 0 or 1. For example, goods_grass 2 with goods_weight 1
     * yields the label for medium, while goods_grass 0 with goods_weight 1 yields the first-grade
     * label.
     */
    public String getWeight() {
        if (goods_grass == 0 || goods_grass == 1) {
            if (goods_weight == 0) {
                weight = "特级";
            } else if (goods_weight == 1) {
                weight = "一级";
            } else if (goods_weight == 2) {
                weight = "二级";
            } else if (goods_weight == 3) {
                weight = "三级";
            } else if (goods_weight == 4) {
                weight = "四级";
            }
        } else {
            if (goods_weight == 0) {
                weight = "大";
            } else if (goods_weight == 1) {
                weight = "中";
            }
        }
        return weight;
    }

    /**
     * Appearance level applies only to grass types 0 and 1, where codes 0 to 3 give four down to
     * one A, so code 2 gives "AA". Every other type gets a fixed placeholder label. An
     * out-of-range code leaves the previous value in place.
     */
    public String getLevel() {
        if (goods_grass == 0 || goods_grass == 1) {
            if (goods_level == 0) {
                level = "AAAA";
            } else if (goods_level == 1) {
                level = "AAA";
            } else if (goods_level == 2) {
                level = "AA";
            } else if (goods_level == 3) {
                level = "A";
            }
        } else {
            level = "无";
        }
        return level;
    }
}
