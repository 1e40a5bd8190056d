package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;

/**
 * One temperature value seen in a temperature alert message; the unique index keeps each value
 * once.
 */
@Entity(tableName = "temperature_value", indices = @Index(value = {"value"}, unique = true))
public class TemperatureValuesRecord implements Jsonable {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String value;

    public TemperatureValuesRecord() {
    }

    // @Ignore keeps Room from using this constructor, so Room builds rows through the empty one
    // and the setters; id stays 0 here, which lets an autoGenerate insert assign it.
    @Ignore
    public TemperatureValuesRecord(String value) {
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
