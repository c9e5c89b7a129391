/*
 * Builds a Gson that decodes Integer, Double and Float by reading each value as a string and
 * mapping an empty string to zero instead of failing. createGson registers one deserializer per
 * type as a hierarchy adapter, and each deserializer forwards to its own parse method.
 */
package com.nf.health.app.callback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class GsonFactory {

    /**
     * Each call returns a new Gson; the factory itself keeps no state.
     */
    public Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeHierarchyAdapter(Integer.class, new IntegerDeserializer());
        builder.registerTypeHierarchyAdapter(Double.class, new DoubleDeserializer());
        builder.registerTypeHierarchyAdapter(Float.class, new FloatDeserializer());
        return builder.create();
    }

    private class IntegerDeserializer implements JsonDeserializer<Integer> {

        @Override
        public Integer deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
            return parseInteger(json,typeOfT,context);
        }

        public Integer parseInteger(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) throws JsonParseException {
            String jsonString = json.getAsString();
            // Example: "" gives 0, and "42" or the JSON number 42 both give 42, since getAsString
            // also turns a number into its text.
            if (jsonString.length() > 0) {
                // Text that is not a whole int, such as "3.5" or " ", makes parseInt throw
                // NumberFormatException.
                return Integer.parseInt(jsonString);
            } else {
                return 0;
            }
        }
    }

    private class DoubleDeserializer implements JsonDeserializer<Double> {

        @Override
        public Double deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
            return parseDouble(json, typeOfT, context);
        }

        public Double parseDouble(JsonElement json,Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {

            String jsonString = json.getAsString();
            // An empty string gives 0.0 and "1.5" gives 1.5; non-numeric text makes parseDouble
            // throw NumberFormatException.
            if (jsonString.length() > 0) {
                return Double.parseDouble(jsonString);
            } else {
                return 0.0;
            }
        }
    }


    private class FloatDeserializer implements JsonDeserializer<Float> {
        @Override
        public Float deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
            return parseFloat(json, typeOfT, context);
        }

        public Float parseFloat(JsonElement json,Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {

            String jsonString = json.getAsString();
            // The same rule holds for Float: empty text gives 0.0f, and any other text goes
            // through Float.parseFloat.
            if (jsonString.length() > 0) {
                return Float.parseFloat(jsonString);
            } else {
                return 0.0f;
            }
        }
    }
}
