/*
 * Mirrors a nested response: a top-level status, msg, sign, security and enc wrap a ResultBean,
 * which holds extras and a list of DataBean entries. The nested classes are static, so each can be
 * created without an outer instance. Every setter returns this for chaining. No field is checked
 * or given a default, so unset values stay null.
 */
package com.privaren.truckloc.net.common.vo;

import java.util.List;

public class VRBean {

    /**
     * status is a boxed Integer, so an unset status is null, and unboxing it to an int throws
     * NullPointerException. Compare it with equals or check it for null first.
     */
    private Integer status;
    private String msg;
    private ResultBean result;
    private String sign;
    private String security;
    /**
     * enc is typed as Object, as is extras, so it accepts any value and callers must check its
     * type before casting.
     */
    private Object enc;

    public Object getEnc() {
        return enc;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public String getSecurity() {
        return security;
    }

    public String getSign() {
        return sign;
    }

    public Integer getStatus() {
        return status;
    }

    public VRBean setEnc(Object enc) {
        this.enc = enc;
        return this;
    }

    public VRBean setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public VRBean setResult(ResultBean result) {
        this.result = result;
        return this;
    }

    public VRBean setSecurity(String security) {
        this.security = security;
        return this;
    }

    public VRBean setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public VRBean setStatus(Integer status) {
        this.status = status;
        return this;
    }

    public static class ResultBean {

        private Object extras;
        /**
         * data stays null until setData is called, and iterating a null list throws
         * NullPointerException.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public Object getExtras() {
            return extras;
        }

        /**
         * Stores the given list itself, so later changes to that list show through getData.
         */
        public ResultBean setData(List<DataBean> data) {
            this.data = data;
            return this;
        }

        public ResultBean setExtras(Object extras) {
            this.extras = extras;
            return this;
        }

        public static class DataBean {

            private String name;
            private String thumb;
            private String text;
            /**
             * tid is a boxed Integer like status, so it can be null.
             */
            private Integer tid;
            private String remark;
            private String map3d;
            private String platform;
            private String keywords;

            public String getKeywords() {
                return keywords;
            }

            public String getMap3d() {
                return map3d;
            }

            public String getName() {
                return name;
            }

            public String getPlatform() {
                return platform;
            }

            public String getRemark() {
                return remark;
            }

            public String getText() {
                return text;
            }

            public String getThumb() {
                return thumb;
            }

            public Integer getTid() {
                return tid;
            }

            public DataBean setKeywords(String keywords) {
                this.keywords = keywords;
                return this;
            }

            public DataBean setMap3d(String map3d) {
                this.map3d = map3d;
                return this;
            }

            public DataBean setName(String name) {
                this.name = name;
                return this;
            }

            public DataBean setPlatform(String platform) {
                this.platform = platform;
                return this;
            }

            public DataBean setRemark(String remark) {
                this.remark = remark;
                return this;
            }

            public DataBean setText(String text) {
                this.text = text;
                return this;
            }

            public DataBean setThumb(String thumb) {
                this.thumb = thumb;
                return this;
            }

            public DataBean setTid(Integer tid) {
                this.tid = tid;
                return this;
            }
        }
    }
}
