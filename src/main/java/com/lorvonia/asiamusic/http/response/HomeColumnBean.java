/*
 * Groups a numeric id and type, a name and a list of VideoBean items into one column record, with
 * a toString that prints all four. A nested ListBean carries per-item text fields and a selection
 * flag, with its own toString. Fields are public and mutable, and the accessors add no checks, so
 * the int fields start at 0 and the others at null until set.
 */
package com.lorvonia.asiamusic.http.response;

import java.util.List;

public final class HomeColumnBean {

    public int id;
    public String name;
    public int type;
    /**
     * setList stores the caller's List reference and getList returns that same object, so changes
     * made through either are seen by every holder.
     */
    public List<VideoBean> list;

    public int getId() {
        return id;
    }

    public List<VideoBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(List<VideoBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The text is built by concatenation, so nulls print as null. For id 3, name "Pop", type 1 and
     * no list it yields HomeColumnBean{id=3, name='Pop', type=1, list=null}, and a non-null list
     * is printed through the list's own toString.
     */
    @Override
    public String toString() {
        return "HomeColumnBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", list=" + list +
                '}';
    }



    /**
     * ListBean is a static nested class, so it can be built without a HomeColumnBean. Its id is an
     * int that starts at 0, while play_time and number are text.
     */
    public static class ListBean  {

        public int id;
        public String name;
        public String singer_name;
        public String thumb;

        /**
         * isSelected starts false and is read with isSelected() and written with
         * setSelected(boolean), not the get/set names the other fields use.
         */
        public boolean isSelected;

        public String play_time;
        public String number;
        public String is_favorites;

        public int getId() {
            return id;
        }
        public String getIs_favorites() {
            return is_favorites;
        }
        public String getName() {
            return name;
        }
        public String getNumber() {
            return number;
        }
        public String getPlay_time() {
            return play_time;
        }
        public String getSinger_name() {
            return singer_name;
        }
        public String getThumb() {
            return thumb;
        }
        public boolean isSelected() {
            return isSelected;
        }
        public void setId(int id) {
            this.id = id;
        }
        public void setIs_favorites(String is_favorites) {
            this.is_favorites = is_favorites;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setNumber(String number) {
            this.number = number;
        }
        public void setPlay_time(String play_time) {
            this.play_time = play_time;
        }
        public void setSelected(boolean selected) {
            isSelected = selected;
        }
        public void setSinger_name(String singer_name) {
            this.singer_name = singer_name;
        }
        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        /**
         * The output leaves out isSelected and is_favorites, so two items that differ only in
         * those fields print alike.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", singer_name='" + singer_name + '\'' +
                    ", thumb='" + thumb + '\'' +
                    ", play_time='" + play_time + '\'' +
                    ", number='" + number + '\'' +
                    '}';
        }
    }


}
