/*
 * Checks the generated R class through reflection. Each plain id must carry package byte 0x7f,
 * must not repeat within its class, and must use a type byte that no other class uses. Each
 * styleable index must point at its attr's id within its array. The build must not be a debug
 * build.
 */
package com.welberex.darkangels.gplay.freemium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class RTest {

    @Test
    public void resourceIdsHavePackageAndOneTypeByteEachAndAreUnique() throws Exception {
        Map<Integer, String> classOfTypeByte = new HashMap<>();
        for (Class<?> type : R.class.getClasses()) {
            // Styleable holds int[] arrays and small indexes rather than ids, so it is checked by
            // the next test.
            if (type == R.styleable.class) {
                continue;
            }
            Set<Integer> ids = new HashSet<>();
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // The unsigned shift isolates the top byte, so 0x7f010005 gives 0x7f.
                assertEquals(name, 0x7f, id >>> 24);
                assertTrue(name + " repeats an id", ids.add(id));
                // The map records which class owns each type byte, for example 0x01 for
                // 0x7f010005, and put returns the previous owner so a clash between classes is
                // caught.
                String other = classOfTypeByte.put(id >> 16 & 0xff, type.getSimpleName());
                assertTrue(name + " shares its type byte with " + other,
                        other == null || other.equals(type.getSimpleName()));
            }
        }
    }

    @Test
    public void styleableIndexesPointAtTheirAttrs() throws Exception {
        // Arrays are gathered first so that the second pass can match each int index against its
        // set.
        Map<String, int[]> sets = new HashMap<>();
        Map<String, Integer> indexCount = new HashMap<>();
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() == int[].class) {
                sets.put(field.getName(), (int[]) field.get(null));
                indexCount.put(field.getName(), 0);
            }
        }
        for (Field field : R.styleable.class.getFields()) {
            if (field.getType() != int.class) {
                continue;
            }
            String set = null;
            for (String name : sets.keySet()) {
                // The longest matching prefix wins: with sets "A" and "A_B", the field "A_B_c"
                // belongs to "A_B".
                if (field.getName().startsWith(name + "_") && (set == null || name.length() > set.length())) {
                    set = name;
                }
            }
            assertNotNull(field.getName() + " has no set", set);
            String attr = field.getName().substring(set.length() + 1);
            // The field's value is an index into the set array, and the slot there must hold the
            // id of the attr whose name follows the prefix.
            assertEquals(field.getName(), R.attr.class.getField(attr).getInt(null), sets.get(set)[field.getInt(null)]);
            indexCount.put(set, indexCount.get(set) + 1);
        }
        for (String set : sets.keySet()) {
            // The number of index fields must equal the array length, so every slot has exactly
            // one named index.
            assertEquals(set, sets.get(set).length, (int) indexCount.get(set));
        }
    }

    @Test
    public void buildIsRelease() {
        // This fails whenever the build is compiled in debug mode.
        assertFalse(BuildConfig.DEBUG);
    }
}
