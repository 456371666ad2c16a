/*
 * Groups the optional display and protection settings of one event, each with a default that holds
 * until a setter runs: not encrypted, shown, type 0, color -1, priority -1, and null password,
 * nickname and time strings. A Thing creates one of these eagerly in its ohterProperty field. The
 * fields are package-private, so other classes in the model package can read them without the
 * accessors, and toString prints every field.
 */
package bos.consoar.lasttime.model;

public class ThingOtherProperty {
    /**
     * 是否加密
     */
    boolean encryptd = false;
    /**
     * 是否显示
     */
    boolean show = true;
    /**
     * 密码
     */
    String password;
    /**
     * 昵称
     */
    String nickname;
    /**
     * 类型
     */
    int thingType = 0;
    /**
     * 开始时间
     */
    String startTime;
    /**
     * 结束时间
     */
    String endTime;
    /**
     * 颜色
     */
    int color = -1;

    /**
     * 事件的优先级
     */
    int priority = -1;

    /**
     * Returns -1 until a color is set; any other value is whatever the caller stored, since no
     * range check is made.
     */
    public int getColor() {
        return color;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public int getPriority() {
        return priority;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getThingType() {
        return thingType;
    }

    /**
     * False by default; setPassword does not change this flag and setEncryptd does not touch the
     * password, so callers keep the two in step themselves.
     */
    public boolean isEncryptd() {
        return encryptd;
    }

    public boolean isShow() {
        return show;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setEncryptd(boolean encryptd) {
        this.encryptd = encryptd;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setThingType(int thingType) {
        this.thingType = thingType;
    }

    @Override public String toString() {
        return "ThingOtherProperty{"
                + "color=" + color
                + ", encryptd=" + encryptd
                + ", show=" + show
                + ", password='" + password + '\''
                + ", nickname='" + nickname + '\''
                + ", thingType=" + thingType
                + ", startTime='" + startTime + '\''
                + ", endTime='" + endTime + '\''
                + ", priority=" + priority
                + '}';
    }
}
