package cn.ellerex.jianantong.sqldb;

/**
 * 提示音表 NotificationRingTable 的列名，与 NewMsgChooseRingModel 的字段同名。
 */
final class NotificationRingColumns {

    /**
     * Changes here do not reach an existing table, because onCreate only adds missing tables.
     */
    static final String[] COLUMNS = {"RingTongName", "UriStr"};
}
