package com.nf.health.app.response;

import com.google.gson.reflect.TypeToken;
import com.nf.health.app.models.Person;

import java.util.List;

/**
 * Captures List<Person> as a runtime type that PersonListCallback can pass to Gson.
 */
class PersonTypeToken extends TypeToken<List<Person>> {
   final PersonListCallback owner ;
    PersonTypeToken(PersonListCallback owner) {
        this.owner=owner;
    }
}
