/* Stand-in for the AMap search SDK: an address named after the nearest city of a small built-in table (province, city, central district, phone code, lat/lon). */
package com.amap.api.services.geocoder;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public class RegeocodeAddress {
    private static final String CITIES = "北京市,北京市,东城区,010,39.9042,116.4074;天津市,天津市,和平区,022,39.1256,117.1902;"
            + "上海市,上海市,黄浦区,021,31.2304,121.4737;重庆市,重庆市,渝中区,023,29.5630,106.5516;"
            + "河北省,石家庄市,长安区,0311,38.0428,114.5149;山西省,太原市,迎泽区,0351,37.8706,112.5489;"
            + "内蒙古自治区,呼和浩特市,新城区,0471,40.8426,111.7490;辽宁省,沈阳市,和平区,024,41.8057,123.4315;"
            + "辽宁省,大连市,中山区,0411,38.9140,121.6147;吉林省,长春市,朝阳区,0431,43.8171,125.3235;"
            + "黑龙江省,哈尔滨市,南岗区,0451,45.8038,126.5350;江苏省,南京市,玄武区,025,32.0603,118.7969;"
            + "江苏省,苏州市,姑苏区,0512,31.2989,120.5853;浙江省,杭州市,上城区,0571,30.2741,120.1551;"
            + "浙江省,宁波市,海曙区,0574,29.8683,121.5440;安徽省,合肥市,庐阳区,0551,31.8206,117.2272;"
            + "福建省,福州市,鼓楼区,0591,26.0745,119.2965;福建省,厦门市,思明区,0592,24.4798,118.0894;"
            + "江西省,南昌市,东湖区,0791,28.6820,115.8579;山东省,济南市,历下区,0531,36.6512,117.1201;"
            + "山东省,青岛市,市南区,0532,36.0671,120.3826;河南省,郑州市,中原区,0371,34.7466,113.6253;"
            + "河南省,洛阳市,西工区,0379,34.6197,112.4540;湖北省,武汉市,江岸区,027,30.5928,114.3055;"
            + "湖南省,长沙市,芙蓉区,0731,28.2282,112.9388;广东省,广州市,越秀区,020,23.1291,113.2644;"
            + "广东省,深圳市,福田区,0755,22.5431,114.0579;广西壮族自治区,南宁市,青秀区,0771,22.8170,108.3665;"
            + "海南省,海口市,龙华区,0898,20.0440,110.1999;四川省,成都市,锦江区,028,30.5728,104.0668;"
            + "贵州省,贵阳市,南明区,0851,26.6470,106.6302;云南省,昆明市,五华区,0871,25.0389,102.7183;"
            + "西藏自治区,拉萨市,城关区,0891,29.6500,91.1000;陕西省,西安市,新城区,029,34.3416,108.9398;"
            + "甘肃省,兰州市,城关区,0931,36.0611,103.8343;甘肃省,定西市,安定区,0932,35.5806,104.6263;"
            + "甘肃省,天水市,秦州区,0938,34.5809,105.7249;青海省,西宁市,城中区,0971,36.6171,101.7782;"
            + "宁夏回族自治区,银川市,兴庆区,0951,38.4872,106.2309;新疆维吾尔自治区,乌鲁木齐市,天山区,0991,43.8256,87.6168;"
            + "新疆维吾尔自治区,喀什地区,喀什市,0998,39.4677,75.9898";

    private final String province, city, district, cityCode;

    private RegeocodeAddress(String province, String city, String district, String cityCode) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.cityCode = cityCode;
    }

    // the nearest table city; a point over 1,000 km from all of them (outside China) gets an empty address
    public static RegeocodeAddress nearest(double latitude, double longitude) {
        String[] best = null;
        float bestMetres = 1000000;
        for (String row : CITIES.split(";")) {
            String[] f = row.split(",");
            float m = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude),
                    new LatLng(Double.parseDouble(f[4]), Double.parseDouble(f[5])));
            if (m < bestMetres) {
                bestMetres = m;
                best = f;
            }
        }
        return best == null ? new RegeocodeAddress("", "", "", "") : new RegeocodeAddress(best[0], best[1], best[2], best[3]);
    }

    /**
     * Built here only from the table's province, city and district, while the real address is the
     * service's full formatted address.
     */
    public String getFormatAddress() {
        return province + (city.equals(province) ? "" : city) + district;
    }

    /**
     * Always empty here, while the real address gives the building name from the service's answer.
     */
    public String getBuilding() {
        return "";
    }

    public String getCity() {
        return city;
    }
}
