/*
 * Represents one feedback question with its display data and the rating given to it. Three int
 * fields hold id, order and status. Five strings hold the question text in two forms (questionE
 * and questionN), an icon, a colour and the answer rating. No constructor is declared, so an
 * instance is built empty and filled by setters.
 */
package veltenix.com.sagarmathainsurance.model;

public class FeedBackDTO {
    /**
     * Until set, the int fields read as 0 and the strings as null, so a fresh object has id 0,
     * order 0 and status 0.
     */
    private int questionId;
    private int questionOrder;
    private int questionStatus;
    private String questionE;
    private String questionN;
    private String questionIcon;
    private String questionColor;
    /**
     * The rating is kept as a string, so nothing here limits it to a numeric range or format.
     */
    private String ansRating;

    public String getAnsRating() {
        return ansRating;
    }

    public void setAnsRating(String ansRating) {
        this.ansRating = ansRating;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestionOrder() {
        return questionOrder;
    }

    public void setQuestionOrder(int questionOrder) {
        this.questionOrder = questionOrder;
    }

    public int getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(int questionStatus) {
        this.questionStatus = questionStatus;
    }

    public String getQuestionE() {
        return questionE;
    }

    public void setQuestionE(String questionE) {
        this.questionE = questionE;
    }

    public String getQuestionN() {
        return questionN;
    }

    public void setQuestionN(String questionN) {
        this.questionN = questionN;
    }

    public String getQuestionIcon() {
        return questionIcon;
    }

    public void setQuestionIcon(String questionIcon) {
        this.questionIcon = questionIcon;
    }

    public String getQuestionColor() {
        return questionColor;
    }

    public void setQuestionColor(String questionColor) {
        this.questionColor = questionColor;
    }

}
