/*
 * Holds the text of one wish card as seven private String fields with public getters and setters,
 * and carries a static JSON sample, testData, whose entry.info object has a wish_card array of
 * such cards. The class declares no constructor, so a new instance starts with every field null
 * and is filled one setter at a time, or by any tool that writes fields by name, because each
 * field name matches a key of a wish_card object exactly. None of the class's methods read
 * testData; it is a constant for callers to parse. Getters and setters touch only their own field,
 * so they can be called in any order.
 */
package com.ralsanex.platform.searchhouse.details.bean;

import java.io.Serializable;

/**
 * One entry of the "wish_card" list, see {@link #testData} for sample values.
 */
public class WishBean implements Serializable{
    /**
     * All seven fields share one comma-separated declaration that ends at quan_url, so a new field
     * must go inside that list or get its own declaration. Every field is a String, including
     * is_sell_num, because the sample sends each wish_card value as quoted JSON text. Since
     * Serializable is implemented but no serialVersionUID is declared, the runtime derives the ID
     * from the class shape. Adding, removing or retyping a field here therefore changes that ID,
     * and instances serialized before the change no longer deserialize.
     */
    private String card_name,//"心愿券测试66"
                    background_pic,
                    describe,// "测试测试测试"
                    /** "sell_num": "已售33"*/
                    sell_num,
                    /** "sell_price": "仅售0.01元"*/
                    sell_price,
                    /** "is_sell_num": "1"*/
                    is_sell_num,
                    quan_url;



    /**
     * The sample is one JSON object with a top-level entry. entry.info holds the building's
     * details: strings, numbers, a nested price object, a tags list, and a tags_kv list of one-key
     * objects. entry.info also holds the wish_card array that this class models. entry.news groups
     * articles into date buckets, each with its own list. The wish_card entries are identical, so
     * the sample cannot show how the class behaves when the cards differ. It is built with + and
     * \n escapes into one compile-time constant, so the line breaks and indentation are part of
     * the string.
     */
    public static final String testData ="{\n" +
            "    \"entry\": {\n"+
            "        \"info\": {\n"+
            "            \"name\": \"示例家园\",\n"+
            "            \"oldname\": \"示例国际城 大厂示例小镇 示例小镇东区\",\n"+
            "            \"hid\": \"115916\",\n"+
            "            \"price_display\": \"约23000元/平方米\",\n"+
            "            \"opentime\": \"2018年03月17日\",\n"+
            "            \"clicks\": 42674,\n"+
            "            \"address\": \"大厂102国道福喜路路口南侧800米至大福北路向东500 米。\",\n"+
            "            \"main_housetype\": \"\",\n"+
            "            \"saletext\": \"在售\",\n"+
            "            \"salestate\": 2,\n"+
            "            \"tags\": [\n"+
            "                \"菜市场\",\n"+
            "                \"公园\",\n"+
            "                \"银行\",\n"+
            "                \"大型商超\",\n"+
            "                \"廊坊市\"\n"+
            "            ],\n"+
            "            \"tags_kv\": [\n"+
            "                {\n"+
            "                    \"10000036\": \"菜市场\"\n"+
            "                },\n"+
            "                {\n"+
            "                    \"1537\": \"公园\"\n"+
            "                },\n"+
            "                {\n"+
            "                    \"1989\": \"银行\"\n"+
            "                },\n"+
            "                {\n"+
            "                    \"10000033\": \"大型商超\"\n"+
            "                },\n"+
            "                {\n"+
            "                    \"4686\": \"廊坊市\"\n"+
            "                }\n"+
            "            ],\n"+
            "            \"keyid\": 136704,\n"+
            "            \"bmap_coordx2\": 116.92306377089,\n"+
            "            \"bmap_coordy2\": 39.936211538056,\n"+
            "            \"coordx2\": 116.917048,\n"+
            "            \"coordy2\": 39.9297,\n"+
            "            \"pic_num\": 71,\n"+
            "            \"licence\": \"（大）房预售证第1712号\",\n"+
            "            \"developer\": \"示例房地产开发有限公司\",\n"+
            "            \"saleaddress\": \"102国道与福喜路交叉口南行第三个丁字路口左转500米\",\n"+
            "            \"pic\": \"https://img.example/imp/imp/deal/e0/a1/7/287c1b1f05f6e785df19a89932b_p7_mk7_wm47.jpeg\",\n"+
            "            \"pic120\": \"https://img.example/imp/imp/deal/e0/a1/7/287c1b1f05f6e785df19a89932b_p7_mk7_wm47.jpeg\",\n"+
            "            \"dianzan_num\": 100,\n"+
            "            \"dianzan_status\": \"\",\n"+
            "            \"hot\": 0.46,\n"+
            "            \"leid\": \"100217529\",\n"+
            "            \"esf_id\": \"bj_257257\",\n"+
            "            \"district\": \"大厂\",\n"+
            "            \"price\": {\n"+
            "                \"price_type\": \"约\",\n"+
            "                \"price\": 23000,\n"+
            "                \"unit\": \"元/平方米\",\n"+
            "                \"price_display\": \"约23000元/平方米\",\n"+
            "                \"price_time\": 1522080000,\n"+
            "                \"is_has_price\": \"\",\n"+
            "                \"price_expire_time\": 1524672000,\n"+
            "                \"price_expire_date_desc\": \"18.3.27 ~ 18.4.26\",\n"+
            "                \"is_show_reference_price\": \"\",\n"+
            "                \"reference_price\": [],\n"+
            "                \"is_show_district_price\": \"\",\n"+
            "                \"district_price\": []\n"+
            "            },\n"+
            "            \"tel400\": \"400-000-0000,000000\",\n"+
            "            \"hometag\": \"\",\n"+
            "            \"subway\": \"\",\n"+
            "            \"hometype\": \"普通住宅\",\n"+
            "            \"circlelocation\": \"六环以外\",\n"+
            "            \"media\": [],\n"+

            "            \"wish_card\": [\n"+
            "                {\n"+
            "                    \"card_name\": \"心愿券测试66\",\n"+
            "                    \"sell_num\": \"已售33\",\n"+
            "                    \"is_sell_num\": \"1\",\n"+
            "                    \"quan_url\": \"http://wx.example/activity/coupon/detail.html?id=70&buy_source=3&purchase_city=bj&purchase_hid=115916&purchase_name=示例家园\",\n"+
            "                    \"sell_price\": \"仅售0.01元\",\n"+
            "                    \"background_pic\": \"http://img.example/imp/imp/deal/11/95/d/35f45ddd3a5110ec7cf4d4da887_p47_mk47.jpg\",\n"+
            "                    \"describe\": \"测试测试测试\"\n"+
            "                },\n"+
            "                {\n"+
            "                    \"card_name\": \"心愿券测试66\",\n"+
            "                    \"sell_num\": \"已售33\",\n"+
            "                    \"is_sell_num\": \"1\",\n"+
            "                    \"quan_url\": \"http://wx.example/activity/coupon/detail.html?id=70&buy_source=3&purchase_city=bj&purchase_hid=115916&purchase_name=示例家园\",\n"+
            "                    \"sell_price\": \"仅售0.01元\",\n"+
            "                    \"background_pic\": \"http://img.example/imp/imp/deal/11/95/d/35f45ddd3a5110ec7cf4d4da887_p47_mk47.jpg\",\n"+
            "                    \"describe\": \"测试测试测试\"\n"+
            "                },\n"+
            "                {\n"+
            "                    \"card_name\": \"心愿券测试66\",\n"+
            "                    \"sell_num\": \"已售33\",\n"+
            "                    \"is_sell_num\": \"1\",\n"+
            "                    \"quan_url\": \"http://wx.example/activity/coupon/detail.html?id=70&buy_source=3&purchase_city=bj&purchase_hid=115916&purchase_name=示例家园\",\n"+
            "                    \"sell_price\": \"仅售0.01元\",\n"+
            "                    \"background_pic\": \"http://img.example/imp/imp/deal/11/95/d/35f45ddd3a5110ec7cf4d4da887_p47_mk47.jpg\",\n"+
            "                    \"describe\": \"测试测试测试\"\n"+
            "                },\n"+
            "                {\n"+
            "                    \"card_name\": \"心愿券测试66\",\n"+
            "                    \"sell_num\": \"已售33\",\n"+
            "                    \"is_sell_num\": \"1\",\n"+
            "                    \"quan_url\": \"http://wx.example/activity/coupon/detail.html?id=70&buy_source=3&purchase_city=bj&purchase_hid=115916&purchase_name=示例家园\",\n"+
            "                    \"sell_price\": \"仅售0.01元\",\n"+
            "                    \"background_pic\": \"http://img.example/imp/imp/deal/11/95/d/35f45ddd3a5110ec7cf4d4da887_p47_mk47.jpg\",\n"+
            "                    \"describe\": \"测试测试测试\"\n"+
            "                },\n"+
            "                {\n"+
            "                    \"card_name\": \"心愿券测试66\",\n"+
            "                    \"sell_num\": \"已售33\",\n"+
            "                    \"is_sell_num\": \"1\",\n"+
            "                    \"quan_url\": \"http://wx.example/activity/coupon/detail.html?id=70&buy_source=3&purchase_city=bj&purchase_hid=115916&purchase_name=示例家园\",\n"+
            "                    \"sell_price\": \"仅售0.01元\",\n"+
            "                    \"background_pic\": \"http://img.example/imp/imp/deal/11/95/d/35f45ddd3a5110ec7cf4d4da887_p47_mk47.jpg\",\n"+
            "                    \"describe\": \"测试测试测试\"\n"+
            "                },\n"+
            "                {\n"+
            "                    \"card_name\": \"心愿券测试66\",\n"+
            "                    \"sell_num\": \"已售33\",\n"+
            "                    \"is_sell_num\": \"1\",\n"+
            "                    \"quan_url\": \"http://wx.example/activity/coupon/detail.html?id=70&buy_source=3&purchase_city=bj&purchase_hid=115916&purchase_name=示例家园\",\n"+
            "                    \"sell_price\": \"仅售0.01元\",\n"+
            "                    \"background_pic\": \"http://img.example/imp/imp/deal/11/95/d/35f45ddd3a5110ec7cf4d4da887_p47_mk47.jpg\",\n"+
            "                    \"describe\": \"测试测试测试\"\n"+
            "                },\n"+
            "                {\n"+
            "                    \"card_name\": \"心愿券测试66\",\n"+
            "                    \"sell_num\": \"已售33\",\n"+
            "                    \"is_sell_num\": \"1\",\n"+
            "                    \"quan_url\": \"http://wx.example/activity/coupon/detail.html?id=70&buy_source=3&purchase_city=bj&purchase_hid=115916&purchase_name=示例家园\",\n"+
            "                    \"sell_price\": \"仅售0.01元\",\n"+
            "                    \"background_pic\": \"http://img.example/imp/imp/deal/11/95/d/35f45ddd3a5110ec7cf4d4da887_p47_mk47.jpg\",\n"+
            "                    \"describe\": \"测试测试测试\"\n"+
            "                },\n"+
            "                {\n"+
            "                    \"card_name\": \"心愿券测试66\",\n"+
            "                    \"sell_num\": \"已售33\",\n"+
            "                    \"is_sell_num\": \"1\",\n"+
            "                    \"quan_url\": \"http://wx.example/activity/coupon/detail.html?id=70&buy_source=3&purchase_city=bj&purchase_hid=115916&purchase_name=示例家园\",\n"+
            "                    \"sell_price\": \"仅售0.01元\",\n"+
            "                    \"background_pic\": \"http://img.example/imp/imp/deal/11/95/d/35f45ddd3a5110ec7cf4d4da887_p47_mk47.jpg\",\n"+
            "                    \"describe\": \"测试测试测试\"\n"+
            "                },\n"+
            "                {\n"+
            "                    \"card_name\": \"心愿券测试66\",\n"+
            "                    \"sell_num\": \"已售33\",\n"+
            "                    \"is_sell_num\": \"1\",\n"+
            "                    \"quan_url\": \"http://wx.example/activity/coupon/detail.html?id=70&buy_source=3&purchase_city=bj&purchase_hid=115916&purchase_name=示例家园\",\n"+
            "                    \"sell_price\": \"仅售0.01元\",\n"+
            "                    \"background_pic\": \"http://img.example/imp/imp/deal/11/95/d/35f45ddd3a5110ec7cf4d4da887_p47_mk47.jpg\",\n"+
            "                    \"describe\": \"测试测试测试\"\n"+
            "                },\n"+
            "                {\n"+
            "                    \"card_name\": \"心愿券测试66\",\n"+
            "                    \"sell_num\": \"已售33\",\n"+
            "                    \"is_sell_num\": \"1\",\n"+
            "                    \"quan_url\": \"http://wx.example/activity/coupon/detail.html?id=70&buy_source=3&purchase_city=bj&purchase_hid=115916&purchase_name=示例家园\",\n"+
            "                    \"sell_price\": \"仅售0.01元\",\n"+
            "                    \"background_pic\": \"http://img.example/imp/imp/deal/11/95/d/35f45ddd3a5110ec7cf4d4da887_p47_mk47.jpg\",\n"+
            "                    \"describe\": \"测试测试测试\"\n"+
            "                },\n"+
            "                {\n"+
            "                    \"card_name\": \"心愿券测试66\",\n"+
            "                    \"sell_num\": \"已售33\",\n"+
            "                    \"is_sell_num\": \"1\",\n"+
            "                    \"quan_url\": \"http://wx.example/activity/coupon/detail.html?id=70&buy_source=3&purchase_city=bj&purchase_hid=115916&purchase_name=示例家园\",\n"+
            "                    \"sell_price\": \"仅售0.01元\",\n"+
            "                    \"background_pic\": \"http://img.example/imp/imp/deal/11/95/d/35f45ddd3a5110ec7cf4d4da887_p47_mk47.jpg\",\n"+
            "                    \"describe\": \"测试测试测试\"\n"+
            "                }\n"+
            "            ]\n"+
            "        },\n"+
            "        \"news\": [\n"+
            "            {\n"+
            "                \"date\": \"2018-04-09\",\n"+
            "                \"list\": [\n"+
            "                    {\n"+
            "                        \"id\": \"1152678718695663629\",\n"+
            "                        \"nid\": \"124941\",\n"+
            "                        \"hid\": \"115916\",\n"+
            "                        \"title\": \"示例家园叠拼产品在售均价23000元/平\",\n"+
            "                        \"content\": \"示例家园叠拼产品在售，分为上叠和下叠，建筑面积为125平，均价23000元/平，预计2018年6月30日带装修交房。此外，项目有约120-200平商铺现房在售......\",\n"+
            "                        \"createtime\": \"1523263288\",\n"+
            "                        \"updatetime\": \"1523263288\",\n"+
            "                        \"releasetime\": \"1523263287\",\n"+
            "                        \"updator_md5\": \"\",\n"+
            "                        \"status\": \"1\",\n"+
            "                        \"system_create_time\": \"1523263294\",\n"+
            "                        \"system_update_time\": \"1523263294\",\n"+
            "                        \"site\": \"bj\",\n"+
            "                        \"creator\": \"editor.one@mail.example\",\n"+
            "                        \"updator\": \"editor.one@mail.example\",\n"+
            "                        \"clicks\": \"0\",\n"+
            "                        \"system_sharding_id\": \"563\",\n"+
            "                        \"system_sharding_flag\": \"4095\",\n"+
            "                        \"system_type\": \"new_news\",\n"+
            "                        \"type\": \"zixun\",\n"+
            "                        \"topcolumn\": \"快讯\",\n"+
            "                        \"url\": \"http://m.example/touch/house/bj/kx/124941.html\",\n"+
            "                        \"color\": \"ff8e49\"\n"+
            "                    }\n"+
            "                ]\n"+
            "            },\n"+
            "            {\n"+
            "                \"date\": \"2018-03-26\",\n"+
            "                \"list\": [\n"+
            "                    {\n"+
            "                        \"id\": \"1152678718695657066\",\n"+
            "                        \"nid\": \"118378\",\n"+
            "                        \"hid\": \"115916\",\n"+
            "                        \"title\": \"示例家园叠拼产品在售均价23000元/平\",\n"+
            "                        \"content\": \"示例家园叠拼产品在售，分为上叠和下叠，建筑面积为125平，均价23000元/平，预计2018年6月30日带装修交房。此外，项目有约120-200平商铺现房在售......\",\n"+
            "                        \"createtime\": \"1522048156\",\n"+
            "                        \"updatetime\": \"1522048156\",\n"+
            "                        \"releasetime\": \"1522048154\",\n"+
            "                        \"updator_md5\": \"\",\n"+
            "                        \"status\": \"1\",\n"+
            "                        \"system_create_time\": \"1522048157\",\n"+
            "                        \"system_update_time\": \"1522048157\",\n"+
            "                        \"site\": \"bj\",\n"+
            "                        \"creator\": \"editor.one@mail.example\",\n"+
            "                        \"updator\": \"editor.one@mail.example\",\n"+
            "                        \"clicks\": \"0\",\n"+
            "                        \"system_sharding_id\": \"563\",\n"+
            "                        \"system_sharding_flag\": \"4095\",\n"+
            "                        \"system_type\": \"new_news\",\n"+
            "                        \"type\": \"zixun\",\n"+
            "                        \"topcolumn\": \"快讯\",\n"+
            "                        \"url\": \"http://m.example/touch/house/bj/kx/118378.html\",\n"+
            "                        \"color\": \"ff8e49\"\n"+
            "                    },\n"+
            "                    {\n"+
            "                        \"id\": \"6374858753153740915\",\n"+
            "                        \"createtime\": \"1522030326\",\n"+
            "                        \"hid\": \"115916\",\n"+
            "                        \"content\": \"示例房产讯(编辑小林)北京城市副中心，是首都北京为调整城市格局、治理大城市病，推动京津冀协同发展而进行的历史性工程，与雄安新区“两翼齐飞”，是国家千......\",\n"+
            "                        \"topcolumn\": \"评测\",\n"+
            "                        \"title\": \"示例家园风情墅区城市副中心低密生态城\",\n"+
            "                        \"url\": \"http://news.example/news/2018-03-01/14126374858753153740915.shtml\",\n"+
            "                        \"system_type\": \"new_news\",\n"+
            "                        \"type\": \"news\",\n"+
            "                        \"pic\": \"http://img.example/imp/imp/deal/b4/76/3/369060ca9e49f6470767aa29fcb_p24_mk24_sX0.jpg\",\n"+
            "                        \"color\": \"aa97fc\"\n"+
            "                    }\n"+
            "                ]\n"+
            "            },\n"+
            "            {\n"+
            "                \"date\": \"2018-02-24\",\n"+
            "                \"list\": [\n"+
            "                    {\n"+
            "                        \"id\": \"1152678718695640952\",\n"+
            "                        \"nid\": \"102264\",\n"+
            "                        \"hid\": \"115916\",\n"+
            "                        \"title\": \"示例家园均价23000元/平\",\n"+
            "                        \"content\": \"示例家园项目位于燕郊与潮白新城交界处，项目目前叠拼产品在售，分为上叠和下叠，建筑面积为125平，均价23000元/平，预计2018年6月30日带装修交房。此外......\",\n"+
            "                        \"createtime\": \"1519436821\",\n"+
            "                        \"updatetime\": \"1519436821\",\n"+
            "                        \"releasetime\": \"1519436817\",\n"+
            "                        \"updator_md5\": \"\",\n"+
            "                        \"status\": \"1\",\n"+
            "                        \"system_create_time\": \"1519436825\",\n"+
            "                        \"system_update_time\": \"1519436825\",\n"+
            "                        \"site\": \"bj\",\n"+
            "                        \"creator\": \"editor.one@mail.example\",\n"+
            "                        \"updator\": \"editor.one@mail.example\",\n"+
            "                        \"clicks\": \"0\",\n"+
            "                        \"system_sharding_id\": \"563\",\n"+
            "                        \"system_sharding_flag\": \"4095\",\n"+
            "                        \"system_type\": \"new_news\",\n"+
            "                        \"type\": \"zixun\",\n"+
            "                        \"topcolumn\": \"快讯\",\n"+
            "                        \"url\": \"http://m.example/touch/house/bj/kx/102264.html\",\n"+
            "                        \"pic\": \"http://img.example/imp/imp/deal/b4/76/3/369060ca9e49f6470767aa29fcb_p24_mk24_sX0.jpg\",\n"+
            "                        \"color\": \"ff8e49\"\n"+
            "                    }\n"+
            "                ]\n"+
            "            },\n"+
            "            {\n"+
            "                \"date\": \"2018-01-09\",\n"+
            "                \"list\": [\n"+
            "                    {\n"+
            "                        \"id\": \"1152678718695619802\",\n"+
            "                        \"nid\": \"81114\",\n"+
            "                        \"hid\": \"115916\",\n"+
            "                        \"title\": \"示例家园叠拼及商铺产品在售\",\n"+
            "                        \"content\": \"示例家园项目位于燕郊与潮白新城交界处，项目目前叠拼产品在售，分为上叠和下叠，建筑面积为125平，均价23000元/平，预计2018年6月30日带装修交房。此外......\",\n"+
            "                        \"createtime\": \"1515464805\",\n"+
            "                        \"updatetime\": \"1517449840\",\n"+
            "                        \"releasetime\": \"1515463300\",\n"+
            "                        \"updator_md5\": \"\",\n"+
            "                        \"status\": \"1\",\n"+
            "                        \"system_create_time\": \"1515464806\",\n"+
            "                        \"system_update_time\": \"1517449842\",\n"+
            "                        \"site\": \"bj\",\n"+
            "                        \"creator\": \"editor.one@mail.example\",\n"+
            "                        \"updator\": \"editor.two@mail.example\",\n"+
            "                        \"clicks\": \"0\",\n"+
            "                        \"system_sharding_id\": \"563\",\n"+
            "                        \"system_sharding_flag\": \"4095\",\n"+
            "                        \"system_type\": \"new_news\",\n"+
            "                        \"type\": \"zixun\",\n"+
            "                        \"topcolumn\": \"快讯\",\n"+
            "                        \"url\": \"http://m.example/touch/house/bj/kx/81114.html\",\n"+
            "                        \"pic\": \"http://img.example/imp/imp/deal/b4/76/3/369060ca9e49f6470767aa29fcb_p24_mk24_sX0.jpg\",\n"+
            "                        \"color\": \"ff8e49\"\n"+
            "                    }\n"+
            "                ]\n"+
            "            }\n"+
            "        ]\n"+
            "    }\n"+
            "}";

    /**
     * Returns the stored picture address exactly as set, or null if nothing set it. In the sample
     * this is an http address ending in .jpg, kept as plain text rather than a parsed URL, so any
     * checking happens in the caller.
     */
    public String getBackground_pic() {
        return background_pic;
    }

    /**
     * Returns the card's name text, or null before setCard_name runs. In the sample every
     * wish_card entry has the same card_name, so this value cannot tell the sample cards apart.
     */
    public String getCard_name() {
        return card_name;
    }

    /**
     * Returns the description text as set, or null if unset. The sample gives every card the same
     * short description. An empty string from the source would come back as empty, not null, so
     * callers that hide a blank description must test for both.
     */
    public String getDescribe() {
        return describe;
    }

    /**
     * Returns the value as a String, not a boolean or number. The sample holds the text "1", so
     * comparing it needs equals("1") or parsing. Calling Integer.parseInt on a null field throws
     * NumberFormatException, so check for null first.
     */
    public String getIs_sell_num() {
        return is_sell_num;
    }

    /**
     * Returns the address text exactly as stored, query string included. In the sample the query
     * carries several &-separated parameters, one of them non-ASCII text. This getter neither
     * encodes nor decodes it, so any encoding must happen where the address is used.
     */
    public String getQuan_url() {
        return quan_url;
    }

    /**
     * Returns display text that mixes words with a count, as in the sample value ending in 33, not
     * a bare number. Integer.parseInt on the whole string throws NumberFormatException. The digits
     * would have to be cut out first to get a count.
     */
    public String getSell_num() {
        return sell_num;
    }

    /**
     * Returns display text with the price embedded in words; the sample's price is 0.01 inside a
     * longer label. Passing that label to Double.parseDouble or new BigDecimal throws
     * NumberFormatException, so the value suits display but not arithmetic as it stands.
     */
    public String getSell_price() {
        return sell_price;
    }

    /**
     * Stores the given reference with no check, so null or an empty string is accepted and
     * replaces any earlier value; the last call wins.
     */
    public void setBackground_pic(String background_pic) {
        this.background_pic = background_pic;
    }

    /**
     * Overwrites the name with no validation; passing null makes getCard_name return null again,
     * the same as a fresh instance.
     */
    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    /**
     * Stores the description as given, with no trimming or length limit, so whitespace and long
     * text come back from getDescribe unchanged.
     */
    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Takes the value as a String, so a caller holding a number or boolean must convert it first,
     * for example to "1" as in the sample. Nothing here rejects other text or null.
     */
    public void setIs_sell_num(String is_sell_num) {
        this.is_sell_num = is_sell_num;
    }

    /**
     * Stores the address unchanged. Nothing here parses the string or checks that it is a
     * well-formed URL, so a malformed value only fails later, wherever it is opened.
     */
    public void setQuan_url(String quan_url) {
        this.quan_url = quan_url;
    }

    /**
     * Stores the display text as given. Since the field is text, a caller updating a count must
     * rebuild the whole label, not just the number.
     */
    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    /**
     * Stores the price label as given, with no check on format or amount. getSell_price returns
     * exactly this string, so the label must be formatted before it is set.
     */
    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }
}
