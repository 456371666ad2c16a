/*
 * Holds one tracked event as a plain mutable bean whose fields mirror the columns of
 * last_thing_table, which ThingDao fills and reads through the getters and setters. Extra
 * per-event settings sit in the public ohterProperty object, which ThingDao never maps to a
 * column; only the other string is stored. order starts at -1, and in that case ThingDao writes
 * thingID into ordernum.
 */
package bos.consoar.lasttime.model;

/**
 * 记录单个事件的模型
 * 该模型添加字段后需要更新表中相应的字段
 */

public class Thing implements Cloneable {
    /**
     * 事件描述
     */
    private String detail;
    /**
     * 时间表中自增主键
     */
    private String id;
    /**
     * 事件id
     */
    private int thingID;
    /**
     * 事件名称
     */
    private String thingName;
    /**
     * 事件发生的具体时间
     */
    private String lastTime;
    private int times;
    /**
     * 顺序，为-1时按事件id排序
     */
    private int order = -1;

    /**
     * Free-form text kept in the other column; ThingDao writes and reads it unchanged.
     */
    private String other;

    /**
     * Public and created non-null with its defaults, so callers can read it without a null check
     * unless setOhterProperty is given null; no row written by ThingDao includes it.
     */
    public ThingOtherProperty ohterProperty = new ThingOtherProperty();

    public String getDetail() {
        return detail;
    }

    /**
     * Kept as text even though _id is an integer column; ThingDao reads it with getString and
     * writes it back only when it is non-empty.
     */
    public String getId() {
        return id;
    }

    public String getLastTime() {
        return lastTime;
    }

    public int getOrder() {
        return order;
    }

    public int getThingID() {
        return thingID;
    }

    public String getThingName() {
        return thingName;
    }

    public int getTimes() {
        return times;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setThingID(int thingID) {
        this.thingID = thingID;
    }

    public void setThingName(String thingName) {
        this.thingName = thingName;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public ThingOtherProperty getOhterProperty() {
        return ohterProperty;
    }

    public void setOhterProperty(ThingOtherProperty ohterProperty) {
        this.ohterProperty = ohterProperty;
    }

    /**
     * super.clone copies fields shallowly, so the copy shares the same ThingOtherProperty instance
     * and a change to its settings through either Thing shows in both. Because the class
     * implements Cloneable, the catch branch cannot run and the result is never null.
     */
    @Override
    public Thing clone() {
        Thing thing = null;
        try {
            thing = (Thing) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return thing;
    }

    @Override public String toString() {
        return "Thing{"
                + "detail='" + detail + '\''
                + ", id='" + id + '\''
                + ", thingID=" + thingID
                + ", thingName='" + thingName + '\''
                + ", lastTime='" + lastTime + '\''
                + ", times=" + times
                + ", order=" + order
                + ", other='" + other + '\''
                + ", ohterProperty=" + ohterProperty
                + '}';
    }
}
