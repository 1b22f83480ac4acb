/*
 * Holds one order's tracking record as plain fields that Gson can fill from JSON and that Java
 * serialization can carry whole. The outer bean keeps several lists of OrderTrackInfo entries, two
 * parallel groups of state, waybill id, phone tail and trace fields (prefixed t_ and t2_), and a
 * list of IdentifyInfo entries. OrderTrackInfo is a single trace entry. IdentifyInfo turns numeric
 * category codes into display labels on each getter call. Nothing here checks or links fields to
 * one another; each getter returns what was last stored or parsed.
 */
package com.jalratra.xc.module.order.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Both nested classes also implement Serializable, because serializing this bean walks into its
 * lists and every element type in them must be serializable too.
 */
public class TrackingInfoBean implements Serializable{
    private int id;
    /**
     * pre, last, t_traces and t2_traces share the OrderTrackInfo element type, so one trace entry
     * shape serves every list; any of them stays null when the JSON omits it.
     */
    private List<OrderTrackInfo> pre;
    private List<OrderTrackInfo> last;
    private String order_id;
    /**
     * The t_ fields form one group (traces, state, waybill id, phone tail) and the t2_ fields
     * repeat the same shape, with t2_traces declared last.
     */
    private List<OrderTrackInfo> t_traces;
    /**
     * Int fields such as t_state, t2_state, is_discern and l_type read as 0 when their key is
     * missing, so an absent value cannot be told apart from a real 0.
     */
    private int t_state;
    private String t_waybill_id;
    private String t_phone_tail;
    private int t2_state;
    private String t2_waybill_id;
    private String t2_phone_tail;
    private int is_discern;
    private List<IdentifyInfo> discern_info;
    private int l_type;
    /**
     * All four timestamps are kept as raw strings; nothing here parses or compares them.
     */
    private String create_time;
    private String update_time;
    private String ctime;
    private String utime;
    private List<OrderTrackInfo> t2_traces;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<OrderTrackInfo> getPre() {
        return pre;
    }

    public void setPre(List<OrderTrackInfo> pre) {
        this.pre = pre;
    }

    public List<OrderTrackInfo> getLast() {
        return last;
    }

    public void setLast(List<OrderTrackInfo> last) {
        this.last = last;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public List<OrderTrackInfo> getT_traces() {
        return t_traces;
    }

    public void setT_traces(List<OrderTrackInfo> t_traces) {
        this.t_traces = t_traces;
    }

    public int getT_state() {
        return t_state;
    }

    public void setT_state(int t_state) {
        this.t_state = t_state;
    }

    public String getT_waybill_id() {
        return t_waybill_id;
    }

    public void setT_waybill_id(String t_waybill_id) {
        this.t_waybill_id = t_waybill_id;
    }

    public String getT_phone_tail() {
        return t_phone_tail;
    }

    public void setT_phone_tail(String t_phone_tail) {
        this.t_phone_tail = t_phone_tail;
    }

    public int getT2_state() {
        return t2_state;
    }

    public void setT2_state(int t2_state) {
        this.t2_state = t2_state;
    }

    public String getT2_waybill_id() {
        return t2_waybill_id;
    }

    public void setT2_waybill_id(String t2_waybill_id) {
        this.t2_waybill_id = t2_waybill_id;
    }

    public String getT2_phone_tail() {
        return t2_phone_tail;
    }

    public void setT2_phone_tail(String t2_phone_tail) {
        this.t2_phone_tail = t2_phone_tail;
    }

    public int getIs_discern() {
        return is_discern;
    }

    public void setIs_discern(int is_discern) {
        this.is_discern = is_discern;
    }

    public List<IdentifyInfo> getDiscern_info() {
        return discern_info;
    }

    public void setDiscern_info(List<IdentifyInfo> discern_info) {
        this.discern_info = discern_info;
    }

    public int getL_type() {
        return l_type;
    }

    public void setL_type(int l_type) {
        this.l_type = l_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public List<OrderTrackInfo> getT2_traces() {
        return t2_traces;
    }

    public void setT2_traces(List<OrderTrackInfo> t2_traces) {
        this.t2_traces = t2_traces;
    }

    /**
     * 物流详细信息
     */
    public static class OrderTrackInfo implements Serializable{
        /** 物流描述 */
        @SerializedName(value = "content", alternate = {"AcceptStation"})
        private String content;
        /** 物流时间 */
        @SerializedName(value = "time", alternate = {"AcceptTime"})
        private String time;
        /**
         * The annotated content and time fields above accept either their own key or the
         * AcceptStation/AcceptTime alternates. Action and Location have no annotation, so Gson
         * reads them only from the capitalised keys "Action" and "Location".
         */
        private String Action;
        private String Location;
        /**
         * state is an int and trackState a string; no code here converts between them, so each
         * holds only what was parsed or set.
         */
        private int state;
        private String trackState;
        /** 鉴定状态 */
        private Integer identifyState;
        /** 鉴定识别信息 */
        private List<IdentifyInfo> identifyInfoList;
        /** 货运状态 */
        private int orderState;
        /**
         * The JSON key for this flag is "isChecked" because Gson uses the field name; the
         * accessors are isChecked() and setChecked().
         */
        private boolean isChecked;
        private String title;

        /**
         * title has no annotation, so it is filled from a "title" key or set in code.
         */
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAction() {
            return Action;
        }

        /**
         * Assigns without this. because the parameter is lower-case and so does not shadow the
         * capitalised field; setLocation relies on the same naming.
         */
        public void setAction(String action) {
            Action = action;
        }

        public String getLocation() {
            return Location;
        }

        public void setLocation(String location) {
            Location = location;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTrackState() {
            return trackState;
        }

        public void setTrackState(String trackState) {
            this.trackState = trackState;
        }

        /**
         * identifyState is a boxed Integer and is null when absent, so unboxing it into an int
         * throws NullPointerException; check for null first.
         */
        public Integer getIdentifyState() {
            return identifyState;
        }

        public void setIdentifyState(Integer identifyState) {
            this.identifyState = identifyState;
        }

        public List<IdentifyInfo> getIdentifyInfoList() {
            return identifyInfoList;
        }

        public void setIdentifyInfoList(List<IdentifyInfo> identifyInfoList) {
            this.identifyInfoList = identifyInfoList;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }
    }
    /**
     * 鉴定识别的货源信息
     */
    public static class IdentifyInfo implements Serializable{
        /**
         * The three category codes are plain ints, so a missing key reads as 0 and the label
         * getters treat it as the first choice (干草, 特级, AAAA).
         */
        private int category_level;

        private int category_grass;

        private int category_weight;

        private String stock;

        private String weight;

        /**
         * grassType, weight and level have no setters; the label getters below write into them.
         * Gson can also fill them from JSON keys of the same names.
         */
        private String grassType;

        private String level;

        /**
         * Maps category_grass 0, 1 and 2 to 干草, 鲜草 and 断草 and stores the result in grassType. Any
         * other code leaves the field unchanged, so the getter returns whatever it already held: a
         * parsed value, an earlier result, or null.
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
         * The label set depends on category_grass. For 0 or 1, category_weight 0 to 4 gives 特级 to
         * 四级. For any other grass code, only 0 (大) and 1 (中) match. Example: grass 2 with weight 1
         * gives 中, and grass 0 with weight 1 gives 一级. Unmatched codes return the previously
         * stored weight.
         */
        public String getWeight() {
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
                if (category_weight == 0) {
                    weight = "大";
                } else if (category_weight == 1) {
                    weight = "中";
                }
            }
            return weight;
        }

        /**
         * For grass 0 or 1, category_level 0 to 3 gives AAAA down to A, and other levels keep the
         * stored value. For every other grass code the result is overwritten with 无 whatever
         * category_level holds.
         */
        public String getLevel() {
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

        public int getCategory_level() {
            return category_level;
        }

        public void setCategory_level(int category_level) {
            this.category_level = category_level;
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

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        /**
         * Unlike the other label getters this stores nothing. It returns 克 for grass 0 or 1 and 根
         * for any other code, including unknown ones.
         */
        public String getUnit() {
            if (category_grass == 0 || category_grass == 1) {
                return "克";
            }
            return "根";
        }


    }

}
