package com.SolsaNor.ThietKeNhaO.model;

/**
 * The love flag of one Datalove row (its Id is not kept): 1 for a favourite, 0 for none.
 */
public class FavoriteItem {
    private int love;

    public FavoriteItem(int id, int love) {
        this.love = love;
    }

    public int getLove() {
        return love;
    }

    public void setLove(int love) {
        this.love = love;
    }
}
