/*
 * Plain holders that Gson fills by matching JSON keys to the private field names, since no names
 * are mapped by annotation; renaming a field silently stops that key from being read, leaving the
 * field null or 0. Readers go from result into views, speech or resource, and from resource
 * through data to its list of news items. DumiViewItem has no setters at all and the other classes
 * set only some of their fields, so the rest keep what the JSON gave.
 */
package veltanor.baidu.com.dumichat;

import java.util.List;

/**
 * The assistant's answer (JSON, read with Gson): result.views (the first view's type "txt" is a text answer),
 * result.speech (what is said) and result.resource.data.list (news items, shown by NewsItemAdapter).
 */
public class DumiResultMessage {

    /**
     * Null when the JSON has no result key, so callers must check it before going into views,
     * speech or resource.
     */
    private DumiResult result;

    public DumiResult getResult() {
        return result;
    }

    public void setResult(DumiResult result) {
        this.result = result;
    }

    public static class DumiResult {
        /**
         * Each of these is null when its key is missing from the answer; views keeps the JSON
         * array's order.
         */
        private List<DumiView> views;
        private DumiSpeech speech;
        private DumiResource resource;

        public List<DumiView> getViews() {
            return views;
        }

        public void setViews(List<DumiView> views) {
            this.views = views;
        }

        public DumiSpeech getSpeech() {
            return speech;
        }

        public void setSpeech(DumiSpeech speech) {
            this.speech = speech;
        }

        public DumiResource getResource() {
            return resource;
        }

        public void setResource(DumiResource resource) {
            this.resource = resource;
        }
    }

    /**
     * One view of the answer: a type, a text, and items that each carry a title, summary, url and
     * image.
     */
    public static class DumiView {
        private String type;
        private String content;
        private List<DumiViewItem> list;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<DumiViewItem> getList() {
            return list;
        }

        public void setList(List<DumiViewItem> list) {
            this.list = list;
        }
    }

    /**
     * No setters: these fields hold exactly what Gson read.
     */
    public static class DumiViewItem {
        private String title;
        private String summary;
        private String url;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getUrl() {
            return url;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * Only content can be replaced after parsing; type keeps the parsed value.
     */
    public static class DumiSpeech {
        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * type has no setter; data holds the news list one level further down, as data.list.
     */
    public static class DumiResource {
        private String type;
        private DumiResourceData data;

        public String getType() {
            return type;
        }

        public DumiResourceData getData() {
            return data;
        }

        public void setData(DumiResourceData data) {
            this.data = data;
        }

        /**
         * list is null, not empty, when the JSON has no list key, so check it before iterating.
         */
        public static class DumiResourceData {
            private List<DumiResoureDataList> list;

            public List<DumiResoureDataList> getList() {
                return list;
            }

            public void setList(List<DumiResoureDataList> list) {
                this.list = list;
            }

            /** One news item of an answer: its show type (3001 text, 3002.. picture, 3006.. video), texts and link. */
            public static class DumiResoureDataList {
                /**
                 * id, summary, image, url and tag have no setters and keep the parsed values.
                 */
                private String id;
                private String title;
                private String summary;
                private String image;
                private String pubtime;
                private String url;
                private String tag;
                /**
                 * A missing showtype key leaves this at 0, which is none of the show types listed
                 * above.
                 */
                private int showtype;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSummary() {
                    return summary;
                }

                public String getImage() {
                    return image;
                }

                public String getPubtime() {
                    return pubtime;
                }

                public void setPubtime(String pubtime) {
                    this.pubtime = pubtime;
                }

                public String getUrl() {
                    return url;
                }

                public String getTag() {
                    return tag;
                }

                public int getShowtype() {
                    return showtype;
                }

                public void setShowtype(int showtype) {
                    this.showtype = showtype;
                }
            }
        }
    }
}
