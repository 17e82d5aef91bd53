/*
 * Checks equality rules. An EventImpl equals any Event, even one of another class, whose code,
 * payload and priority all match. Encodings made from the same name are also equal.
 */
package app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class EventImplTest {

    /**
     * Builds an Event outside EventImpl, so that equals is tested across two implementations of
     * the interface.
     */
    private static Event<String> event(Integer code, String payload, Priority priority) {
        return new Event<String>() {
            @Override
            public Integer getCode() {
                return code;
            }

            @Override
            public String getPayload() {
                return payload;
            }

            @Override
            public Priority getPriority() {
                return priority;
            }
        };
    }

    @Test
    public void equalsAnyEventOfTheSameCodePayloadAndPriority() {
        EventImpl<String> wicket = new EventImpl<>("wicket", Priority.HIGHEST);

        // An EventImpl built from only a payload and a priority matches an event whose code is
        // null. A code of 1 breaks equality.
        assertEquals(wicket, event(null, "wicket", Priority.HIGHEST));
        assertEquals(wicket.hashCode(), new EventImpl<>("wicket", Priority.HIGHEST).hashCode());
        assertNotEquals(wicket, event(1, "wicket", Priority.HIGHEST));
        assertNotEquals(wicket, new EventImpl<>("six", Priority.HIGHEST));
        assertNotEquals(wicket, new EventImpl<>("wicket", Priority.VERY_LOW));
        // For these two values, a change of priority must change the hash as well as equality.
        assertNotEquals(wicket.hashCode(), new EventImpl<>("wicket", Priority.VERY_LOW).hashCode());
    }

    @Test
    public void encodingsAreEqualByName() {
        // The test compares by name, not identity, so it holds whether or not of hands back a
        // cached instance.
        assertEquals(Encoding.of("json"), Encoding.of("json"));
        assertEquals(Encoding.of("json").hashCode(), Encoding.of("json").hashCode());
        assertNotEquals(Encoding.of("json"), Encoding.of("proto"));
    }
}
