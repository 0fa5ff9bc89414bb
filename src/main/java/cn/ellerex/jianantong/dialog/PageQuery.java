package cn.ellerex.jianantong.dialog;

import java.util.List;

/**
 * 分页加载数据的回调接口
 */
public interface PageQuery {
    /**
     * 按分页和搜索关键字查询数据
     *
     * @param pageIndex 页索引
     * @param pageSize  每页数量
     * @param search    搜索关键字
     * @return 查询到的数据
     */
    List<?> queryPage(int pageIndex, int pageSize, String search);
}
