/*
 * Display data for one project row: title, organisation name, state and a selected flag.
 */
package cn.ellerex.jianantong.data.adapter;

class ProjectRow {
    public String title;
    public String organName;
    public String state;
    public boolean selected;
    final ProjectInfoAdapter adapter;

    ProjectRow(ProjectInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
