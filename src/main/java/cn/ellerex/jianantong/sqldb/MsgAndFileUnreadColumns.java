package cn.ellerex.jianantong.sqldb;

/**
 * 消息表 MsgAndFileUnreadCount 的列名，与 MsgAndFileModel 的字段同名。
 * 第一列是用户ID，最后一列是阅读状态（InsertValuesTask 依赖这个顺序）。
 */
final class MsgAndFileUnreadColumns {

    /**
     * This order is also the column order of a newly created table. Existing tables are not
     * altered.
     */
    static final String[] COLUMNS = {"MenuUserID", "MenuID", "ContentID", "ContentTitle", "Content",
            "ContentDate", "ContentType", "ContentStatus", "ReadingStatus"};
}
