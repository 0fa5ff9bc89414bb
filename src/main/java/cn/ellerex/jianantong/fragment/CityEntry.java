/*
 * Plain holder for one city in the weather city picker. The adapter shows name and subtitle, and a
 * click on a search result returns id. The one-argument constructor leaves all three null for the
 * setters to fill.
 */
package cn.ellerex.jianantong.fragment;

class CityEntry {
    private String id;
    private String name;
    private String subtitle;
    final WeatherChooseFragment fragment ;

    public CityEntry(WeatherChooseFragment fragment) {
        this.fragment = fragment ;
    }

    public CityEntry(WeatherChooseFragment fragment, String id, String name, String subtitle) {
        this.fragment = fragment ;
        this.id = id;
        this.name = name;
        this.subtitle = subtitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
