/*
 * Plain holder of a benefit entry's title, ids, remark, image and type.
 */
package com.ld.game.entry;

public class GameBenefitBean {

    public String title;
    public String id;
    public String remark;
    public String resourceImg;
    public String type;
    public String userId;
}
