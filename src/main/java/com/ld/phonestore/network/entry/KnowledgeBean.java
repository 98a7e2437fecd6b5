/*
 * Holds a knowledge-entry response behind private fields with getters and setters. The top level
 * keeps code, msg and one DataDTO. DataDTO lists related RelateThesaurusDTO entries of the same
 * shape, and nesting stops there. Every setter wraps its single assignment in a try/catch that
 * passes any Throwable to MethodExceptionHandler.handleException. Every getter returns the stored
 * value or reference as it is.
 */
package com.ld.phonestore.network.entry;

import com.ld.phonestore.network.method.MethodExceptionHandler;

import java.util.List;

public class KnowledgeBean {

    private int code;
    private DataDTO data;
    /**
     * The message field is named msg here, while the public-field beans in this package use
     * message.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    /**
     * Returns the held DataDTO itself, so changes made through it affect this bean; the result is
     * null until setData runs.
     */
    public DataDTO getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * A caught Throwable is handed to MethodExceptionHandler and not rethrown, so the caller sees
     * a normal return.
     */
    public void setCode(int code) {
        try {
            this.code = code;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Stores the given reference without copying it. null is accepted and is later returned by
     * getData.
     */
    public void setData(DataDTO data) {
        try {
            this.data = data;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    public void setMsg(String msg) {
        try {
            this.msg = msg;
        } catch (Throwable throwable) {
            MethodExceptionHandler.handleException(throwable);
        }
    }

    /**
     * Fields stay 0 or null until their setters run.
     */
    public static class DataDTO {

        private int id;
        private String title;
        private String content;
        private String link;
        private String picture;
        /**
         * linkType and guideType are plain int codes whose unset value is 0; this class gives them
         * no further meaning.
         */
        private int linkType;
        private int guideType;
        private List<RelateThesaurusDTO> relateThesaurus;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }

        public String getPicture() {
            return picture;
        }

        public int getLinkType() {
            return linkType;
        }

        public int getGuideType() {
            return guideType;
        }

        /**
         * Returns the live list, so adding or removing entries through the result changes this
         * object's data.
         */
        public List<RelateThesaurusDTO> getRelateThesaurus() {
            return relateThesaurus;
        }

        public void setId(int id) {
            try {
                this.id = id;
            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        }

        /**
         * Accepts null or empty strings unchanged; no trimming or checking is applied.
         */
        public void setTitle(String title) {
            try {
                this.title = title;
            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        }

        public void setContent(String content) {
            try {
                this.content = content;
            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        }

        public void setLink(String link) {
            try {
                this.link = link;
            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        }

        public void setPicture(String picture) {
            try {
                this.picture = picture;
            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        }

        public void setLinkType(int linkType) {
            try {
                this.linkType = linkType;
            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        }

        public void setGuideType(int guideType) {
            try {
                this.guideType = guideType;
            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        }

        /**
         * Keeps the caller's list instance, so later changes the caller makes to that list also
         * show here.
         */
        public void setRelateThesaurus(List<RelateThesaurusDTO> relateThesaurus) {
            try {
                this.relateThesaurus = relateThesaurus;
            } catch (Throwable throwable) {
                MethodExceptionHandler.handleException(throwable);
            }
        }

        /**
         * Related entry with the same seven scalar fields as DataDTO but no list of its own, so
         * the structure cannot nest any further.
         */
        public static class RelateThesaurusDTO {

            private int id;
            private String title;
            private String content;
            private String link;
            private String picture;
            private int linkType;
            private int guideType;

            /**
             * Getters return stored values directly; no copy is needed because the fields are
             * either primitives or immutable Strings.
             */
            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getLink() {
                return link;
            }

            public String getPicture() {
                return picture;
            }

            public int getLinkType() {
                return linkType;
            }

            public int getGuideType() {
                return guideType;
            }

            /**
             * Setters here follow the same try/catch pattern as the outer classes, each assigning
             * one field.
             */
            public void setId(int id) {
                try {
                    this.id = id;
                } catch (Throwable throwable) {
                    MethodExceptionHandler.handleException(throwable);
                }
            }

            public void setTitle(String title) {
                try {
                    this.title = title;
                } catch (Throwable throwable) {
                    MethodExceptionHandler.handleException(throwable);
                }
            }

            public void setContent(String content) {
                try {
                    this.content = content;
                } catch (Throwable throwable) {
                    MethodExceptionHandler.handleException(throwable);
                }
            }

            public void setLink(String link) {
                try {
                    this.link = link;
                } catch (Throwable throwable) {
                    MethodExceptionHandler.handleException(throwable);
                }
            }

            public void setPicture(String picture) {
                try {
                    this.picture = picture;
                } catch (Throwable throwable) {
                    MethodExceptionHandler.handleException(throwable);
                }
            }

            /**
             * Any int is stored; no range is checked, so negative codes pass through unchanged.
             */
            public void setLinkType(int linkType) {
                try {
                    this.linkType = linkType;
                } catch (Throwable throwable) {
                    MethodExceptionHandler.handleException(throwable);
                }
            }

            public void setGuideType(int guideType) {
                try {
                    this.guideType = guideType;
                } catch (Throwable throwable) {
                    MethodExceptionHandler.handleException(throwable);
                }
            }
        }
    }
}
