/*
 * A Room entity for table recommend_goal that stores a list of integer goals for each breed and
 * type. The unique index on (breed, type) allows at most one row per pair. Room assigns id on
 * insert when it is left at 0.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;

import java.util.ArrayList;

@Entity(tableName = "recommend_goal"
        , indices = {
        @Index(unique = true, value = {"breed", "type"}),
})
public class RecommendGoalRecord implements Jsonable {
    private String breed;
    // Room has no built-in column type for ArrayList<Integer>, so it can store this field only
    // through a registered TypeConverter. The getter returns this same list, so changing the list
    // changes the record.
    private ArrayList<Integer> goals;
    /**
     * 标识 id
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private int type;

    public RecommendGoalRecord() {
    }

    public String getBreed() {
        return breed;
    }

    public ArrayList<Integer> getGoals() {
        return goals;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public void setGoals(ArrayList<Integer> goals) {
        this.goals = goals;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
