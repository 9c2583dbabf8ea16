/*
 * Holds the robot setup reply that the chat screen parses with fastjson: a greeting text, an
 * evaluate block, a category list and a qa list, each reached through a getter and setter. The
 * nested classes describe those items. CategoryBean pairs a display name with the id sent back
 * when asking for that category's questions, EvaluateBean holds a text and two paths, and QaBean
 * holds one question.
 */
package cn.com.dradafen.lejuIm.bean;

import java.util.List;

public class ImRobotBean {

    private String greetings;//欢迎语
    private EvaluateBean evaluate;
    /**
     * The order is kept as received; the chat screen shows it as tags and uses a tag's position to
     * pick the id.
     */
    private List<CategoryBean> category;
    private List<QaBean> qa;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public EvaluateBean getEvaluate() {
        return evaluate;
    }

    public String getGreetings() {
        return greetings;
    }

    public List<QaBean> getQa() {
        return qa;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public void setEvaluate(EvaluateBean evaluate) {
        this.evaluate = evaluate;
    }

    public void setGreetings(String greetings) {
        this.greetings = greetings;
    }

    public void setQa(List<QaBean> qa) {
        this.qa = qa;
    }

    public static class CategoryBean {
        private String name;
        /**
         * The id is kept as a String and sent unchanged as category_id.
         */
        private String id;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    public static class EvaluateBean {
        private String txt;
        private String picPath;
        private String pdfPath;

        public String getPdfPath() {
            return pdfPath;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getTxt() {
            return txt;
        }

        public void setPdfPath(String pdfPath) {
            this.pdfPath = pdfPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }

    public static class QaBean {
        private String question;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }
    }
}
