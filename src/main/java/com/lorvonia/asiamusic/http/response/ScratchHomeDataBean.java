/*
 * Holds the lists of one response. Three of them (banner, recommend, promotion) hold BannerBean,
 * menu holds ProductMenuBean and product holds CommodityBean. column holds titled ColumnBean
 * groups that each carry their own CommodityBean list. Fields are public and every getter returns
 * the stored list reference itself, so a caller that modifies a returned list changes this bean.
 * The toString methods build their text by string concatenation, so a null list or field prints as
 * "null" rather than throwing.
 */
package com.lorvonia.asiamusic.http.response;

import com.lorvonia.asiamusic.ui.scratch.response.CommodityBean;
import com.lorvonia.asiamusic.ui.scratch.response.ProductMenuBean;

import java.util.List;

public class ScratchHomeDataBean {

    /**
     * banner, recommend and promotion share the BannerBean type, so code that reads one of them
     * can read the others; they differ only in which field holds them.
     */
    public List<BannerBean> banner;
    public List<BannerBean> recommend;
    public List<BannerBean> promotion;
    public List<ProductMenuBean> menu;
    public List<CommodityBean> product;
    public List<ColumnBean> column;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<ColumnBean> getColumn() {
        return column;
    }

    public List<ProductMenuBean> getMenu() {
        return menu;
    }

    public List<CommodityBean> getProduct() {
        return product;
    }

    public List<BannerBean> getPromotion() {
        return promotion;
    }

    public List<BannerBean> getRecommend() {
        return recommend;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public void setColumn(List<ColumnBean> column) {
        this.column = column;
    }

    public void setMenu(List<ProductMenuBean> menu) {
        this.menu = menu;
    }

    public void setProduct(List<CommodityBean> product) {
        this.product = product;
    }

    public void setPromotion(List<BannerBean> promotion) {
        this.promotion = promotion;
    }

    public void setRecommend(List<BannerBean> recommend) {
        this.recommend = recommend;
    }

    /**
     * BannerBean carries both a product_id string and an embedded CommodityBean in info. Nothing
     * here checks that the two refer to the same item.
     */
    public static class BannerBean {

        public String id;
        public String type;
        public String img;
        public String product_id;
        public CommodityBean info;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public CommodityBean getInfo() {
            return info;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setInfo(CommodityBean info) {
            this.info = info;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Each value is wrapped in single quotes except info, which uses CommodityBean's own
         * toString. For id "7" and a null info this gives BannerBean{id='7', ..., info=null}.
         */
        @Override
        public String toString() {
            return "BannerBean{" +
                    "id='" + id + '\'' +
                    ", type='" + type + '\'' +
                    ", img='" + img + '\'' +
                    ", product_id='" + product_id + '\'' +
                    ", info=" + info +
                    '}';
        }
    }

    /**
     * ColumnBean groups a CommodityBean list under a title with start_time and end_time strings.
     * The times are never parsed or compared here, so any time-window check belongs to the caller.
     */
    public static class ColumnBean {

        public String id;
        public String title;
        public String start_time;
        public String end_time;
        public List<CommodityBean> list;

        public String getEnd_time() {
            return end_time;
        }

        public String getId() {
            return id;
        }

        public List<CommodityBean> getList() {
            return list;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getTitle() {
            return title;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setList(List<CommodityBean> list) {
            this.list = list;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Each list is rendered through List.toString, which calls each element's toString, so banner
     * entries appear in BannerBean's format.
     */
    @Override
    public String toString() {
        return "ScratchHomeDataBean{" +
                "banner=" + banner +
                ", recommend=" + recommend +
                ", promotion=" + promotion +
                ", menu=" + menu +
                ", product=" + product +
                '}';
    }
}
