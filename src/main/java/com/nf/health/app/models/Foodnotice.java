/*
 * Holds six independent String fields of food advice, grouped by corporeity, medicine, diet and
 * illness, each marked as either a health-food or a ban-food entry. It implements BaseModel with
 * an explicit serialVersionUID.
 */
package com.nf.health.app.models;

public class Foodnotice implements BaseModel {

    /**
     * A fixed version id means serialization compatibility depends on this number rather than on
     * one computed from the class shape.
     */
    private static final long serialVersionUID = -6523648917100786155L;

    private String corporeityHealthFood;
    private String corporeityBanFood;
    private String medicineBanFood;
    private String dietBanFood;
    private String illnessHealthFood;
    private String illnessBanFood;

    public String getCorporeityHealthFood() {
        return corporeityHealthFood;
    }

    public void setCorporeityHealthFood(String corporeityHealthFood) {
        this.corporeityHealthFood = corporeityHealthFood;
    }

    public String getCorporeityBanFood() {
        return corporeityBanFood;
    }

    public void setCorporeityBanFood(String corporeityBanFood) {
        this.corporeityBanFood = corporeityBanFood;
    }

    public String getMedicineBanFood() {
        return medicineBanFood;
    }

    public void setMedicineBanFood(String medicineBanFood) {
        this.medicineBanFood = medicineBanFood;
    }

    public String getDietBanFood() {
        return dietBanFood;
    }

    public void setDietBanFood(String dietBanFood) {
        this.dietBanFood = dietBanFood;
    }

    public String getIllnessHealthFood() {
        return illnessHealthFood;
    }

    public void setIllnessHealthFood(String illnessHealthFood) {
        this.illnessHealthFood = illnessHealthFood;
    }

    public String getIllnessBanFood() {
        return illnessBanFood;
    }

    public void setIllnessBanFood(String illnessBanFood) {
        this.illnessBanFood = illnessBanFood;
    }

    /**
     * The response string is ignored and none of the six fields is assigned here, so every value
     * must arrive through the setters.
     */
    @Override
    public void parse(String response) {

    }

}
