/*
 * Holds display flags that the adapters and helper read while binding rows; each adapter owns one
 * instance and exposes it through getOption. By default the bottom, attention, head line, head and
 * title are shown, while expanded, delete, group, title group and selectable text are off.
 */
package cn.com.dradafen.circle.baseData;

public class BaseDataOption {
    private boolean isExpend = false;
    private boolean showBottom = true;
    private boolean showAttention = true;
    private boolean showHeadLine = true;
    private boolean showHead = true;
    private boolean showDelete = false;
    private boolean showTitle = true;
    private boolean showGroup = false;
    private boolean showTitleGroup = false;
    private boolean txtCanSelect = false;

    public boolean isExpend() {
        return isExpend;
    }

    public boolean isShowAttention() {
        return showAttention;
    }

    /**
     * The adapters use this flag to show or hide each row's bottomView.
     */
    public boolean isShowBottom() {
        return showBottom;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public boolean isShowGroup() {
        return showGroup;
    }

    public boolean isShowHead() {
        return showHead;
    }

    /**
     * Even when true, the adapters hide the head line on position 0.
     */
    public boolean isShowHeadLine() {
        return showHeadLine;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isShowTitleGroup() {
        return showTitleGroup;
    }

    public boolean isTxtCanSelect() {
        return txtCanSelect;
    }

    /**
     * setExpend, setShowAttention, setShowBottom, setShowHead and setShowHeadLine return this so
     * they can be chained; the other setters return void.
     */
    public BaseDataOption setExpend(boolean expend) {
        isExpend = expend;
        return this;
    }

    public BaseDataOption setShowAttention(boolean showAttention) {
        this.showAttention = showAttention;
        return this;
    }

    public BaseDataOption setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void setShowGroup(boolean showGroup) {
        this.showGroup = showGroup;
    }

    public BaseDataOption setShowHead(boolean showHead) {
        this.showHead = showHead;
        return this;
    }

    public BaseDataOption setShowHeadLine(boolean showHeadLine) {
        this.showHeadLine = showHeadLine;
        return this;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setShowTitleGroup(boolean showTitleGroup) {
        this.showTitleGroup = showTitleGroup;
    }

    public void setTxtCanSelect(boolean txtCanSelect) {
        this.txtCanSelect = txtCanSelect;
    }
}
