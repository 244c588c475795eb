/*
 * Holds one STATISTIC_DB row for StatisticDBDao, with one field per column. Every field is a boxed
 * type, so a SQL NULL column stays null here instead of becoming 0.
 */
package mobile.xinhuamm.datamanager.db.table;

/**
 * A usage event kept on the device: what happened (event, actionId) to which object (objName,
 * objId), and when.
 */
public class StatisticDB {

    /**
     * Null until the row is inserted; StatisticDBDao then sets it to the row id SQLite assigned.
     */
    private Long id;

    private String event;

    private Integer actionId;

    private String objName;

    private String objId;

    private Long date;

    /**
     * The argument order is the column order, which StatisticDBDao.readEntity relies on when it
     * builds an entity from a cursor row.
     */
    public StatisticDB(Long id, String event, Integer actionId, String objName, String objId, Long date) {
        this.id = id;
        this.event = event;
        this.actionId = actionId;
        this.objName = objName;
        this.objId = objId;
        this.date = date;
    }

    /**
     * Gives an entity whose fields all start null, to be filled later through the setters.
     */
    public StatisticDB() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public Integer getActionId() {
        return actionId;
    }

    public void setActionId(Integer actionId) {
        this.actionId = actionId;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

}
