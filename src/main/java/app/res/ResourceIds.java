/*
 * Maps positions to values: each styleableN array holds a fixed list of int values, and each
 * styleableNAttrK field holds a position K inside the array whose name is its prefix. A caller
 * reads the array and indexes it with the matching field, for example
 * styleable22[styleable22Attr16]. The class has no methods, so these lookups hold no logic beyond
 * Java array indexing. In every field the value equals the number after Attr, and each one lies
 * inside its array's bounds. All members are public, static and not final, so they are shared
 * state read at run time, and an assignment anywhere is seen by every reader.
 */
package app.res;

/**
 * Styleable attribute id arrays. Each int field holds the position of one attribute
 * inside the array whose name is its prefix.
 */
public final class ResourceIds {
    /**
     * styleable22Attr1 is 1, so styleable22[styleable22Attr1] is the second entry, 0x7f04005c,
     * because indexes start at 0. The declarations below mix prefixes freely. No initializer reads
     * another field, so the order of these lines carries no meaning and they can be regrouped
     * without changing any value.
     */
    public static int styleable22Attr1 = 0x1;
    /**
     * styleable30 has 42 entries, so its valid positions run 0 to 41. Position 4 holds 0x101011f.
     */
    public static int styleable30Attr4 = 0x4;
    /**
     * styleable77 has 11 entries and position 9 holds 0x7f040572. No field in this class names
     * position 0 or position 6 of styleable77, so reading those entries needs a literal index.
     */
    public static int styleable77Attr9 = 0x9;
    /**
     * styleable118 has 8 entries, but fields here name only positions 2 through 6. Position 5
     * holds 0x7f04015c.
     */
    public static int styleable118Attr5 = 0x5;
    /**
     * The hex literal 0xb is the plain int 11, so this reads styleable133[11], which is
     * 0x7f04008e. Writing the positions in hex changes nothing about how they index.
     */
    public static int styleable133Attr11 = 0xb;
    /**
     * Worked conversion: 0x41 = 4 × 16 + 1 = 65. styleable133[65] is 0x7f04046c.
     */
    public static int styleable133Attr65 = 0x41;
    /**
     * Position 2 of styleable22 holds 0x7f0401bb. The same value also appears in styleable1,
     * styleable5 and several other arrays, but at other positions.
     */
    public static int styleable22Attr2 = 0x2;
    /**
     * Position 5 of styleable30 is 0x101014f, the sixth entry of its 42.
     */
    public static int styleable30Attr5 = 0x5;
    /**
     * 0xa is 10, the last valid position of the 11-entry styleable77. It reads 0x7f040573, and a
     * position of 11 would throw ArrayIndexOutOfBoundsException.
     */
    public static int styleable77Attr10 = 0xa;
    /**
     * 0x42 = 66. styleable133[66] is 0x7f04046d.
     */
    public static int styleable118Attr6 = 0x6;
    public static int styleable133Attr12 = 0xc;
    /**
     * 0x42 = 4 × 16 + 2 = 66, and styleable133[66] reads 0x7f04046d.
     */
    public static int styleable133Attr66 = 0x42;
    public static int styleable22Attr3 = 0x3;
    public static int styleable30Attr6 = 0x6;
    /**
     * With no initializer, Java gives a static int field the value 0. This field therefore selects
     * styleable89[0], which is 0x7f040310, and writing "= 0" explicitly would change nothing.
     */
    public static int styleable89Attr0;
    public static int styleable133Attr13 = 0xd;
    public static int styleable133Attr67 = 0x43;
    public static int styleable22Attr4 = 0x4;
    public static int styleable30Attr7 = 0x7;
    /**
     * Defaults to 0, so it reads 0x10101b7. styleable78 has 10 entries and fields Attr0 through
     * Attr9, so every position has a field.
     */
    public static int styleable78Attr0;
    public static int styleable89Attr1 = 0x1;
    public static int styleable133Attr14 = 0xe;
    public static int styleable133Attr68 = 0x44;
    public static int styleable22Attr5 = 0x5;
    public static int styleable30Attr8 = 0x8;
    /**
     * Defaults to 0, reading 0x7f040055. Fields Attr0 through Attr4 cover all 5 entries of
     * styleable72.
     */
    public static int styleable72Attr0;
    public static int styleable78Attr1 = 0x1;
    public static int styleable89Attr2 = 0x2;
    public static int styleable133Attr15 = 0xf;
    public static int styleable133Attr69 = 0x45;
    public static int styleable22Attr6 = 0x6;
    public static int styleable30Attr9 = 0x9;
    public static int styleable72Attr1 = 0x1;
    public static int styleable78Attr2 = 0x2;
    public static int styleable89Attr3 = 0x3;
    /**
     * Defaults to 0, reading 0x101011f. Fields Attr0 through Attr9 cover all 10 entries of
     * styleable121.
     */
    public static int styleable121Attr0;
    public static int styleable133Attr16 = 0x10;
    public static int styleable133Attr70 = 0x46;
    public static int styleable22Attr7 = 0x7;
    public static int styleable30Attr10 = 0xa;
    public static int styleable72Attr2 = 0x2;
    public static int styleable78Attr3 = 0x3;
    public static int styleable89Attr4 = 0x4;
    public static int styleable121Attr1 = 0x1;
    public static int styleable133Attr17 = 0x11;
    /**
     * 0x47 = 71, and styleable133[71] is 0x7f040471.
     */
    public static int styleable133Attr71 = 0x47;
    public static int styleable22Attr8 = 0x8;
    public static int styleable30Attr11 = 0xb;
    public static int styleable72Attr3 = 0x3;
    public static int styleable78Attr4 = 0x4;
    public static int styleable121Attr2 = 0x2;
    public static int styleable133Attr18 = 0x12;
    public static int styleable133Attr72 = 0x48;
    public static int styleable22Attr9 = 0x9;
    public static int styleable30Attr12 = 0xc;
    /**
     * styleable72[4] is 0x7f04005c, the same value that styleable22Attr1 finds at position 1 of
     * styleable22. An index is meaningful only with the array named by its own prefix. For
     * example, styleable22[styleable72Attr4] reads 0x7f0401ee instead.
     */
    public static int styleable72Attr4 = 0x4;
    public static int styleable78Attr5 = 0x5;
    public static int styleable121Attr3 = 0x3;
    public static int styleable133Attr19 = 0x13;
    /**
     * 0x49 = 73, the last position of styleable133's 74 entries, which holds 0x7f04048e. Any
     * position from 74 upward throws ArrayIndexOutOfBoundsException.
     */
    public static int styleable133Attr73 = 0x49;
    public static int styleable22Attr10 = 0xa;
    public static int styleable30Attr13 = 0xd;
    /**
     * Defaults to 0, selecting 0x7f040073. The single-entry styleable51 also holds 0x7f040073 at
     * position 0, so styleable49Attr0 and styleable51Attr0 lead to the same value through
     * different arrays.
     */
    public static int styleable49Attr0;
    public static int styleable78Attr6 = 0x6;
    public static int styleable121Attr4 = 0x4;
    public static int styleable133Attr20 = 0x14;
    public static int styleable22Attr11 = 0xb;
    public static int styleable30Attr14 = 0xe;
    public static int styleable49Attr1 = 0x1;
    public static int styleable78Attr7 = 0x7;
    public static int styleable121Attr5 = 0x5;
    public static int styleable133Attr21 = 0x15;
    /**
     * Defaults to 0, reading 0x1010034. styleable134 has 3 entries, all named by Attr0 through
     * Attr2.
     */
    public static int styleable134Attr0;
    public static int styleable22Attr12 = 0xc;
    public static int styleable30Attr15 = 0xf;
    /**
     * Defaults to 0, reading 0x1010220. Fields Attr0 through Attr6 cover all 7 entries of
     * styleable74.
     */
    public static int styleable74Attr0;
    public static int styleable78Attr8 = 0x8;
    public static int styleable121Attr6 = 0x6;
    public static int styleable133Attr22 = 0x16;
    public static int styleable134Attr1 = 0x1;
    public static int styleable22Attr13 = 0xd;
    public static int styleable30Attr16 = 0x10;
    /**
     * Defaults to 0, reading 0x101000e. styleable50 has 17 entries, and fields name positions 0
     * through 12 plus 15 and 16. Positions 13 and 14, which hold 0x7f04042f and 0x7f040437, have
     * no field.
     */
    public static int styleable50Attr0;
    public static int styleable74Attr1 = 0x1;
    public static int styleable78Attr9 = 0x9;
    public static int styleable121Attr7 = 0x7;
    public static int styleable133Attr23 = 0x17;
    public static int styleable134Attr2 = 0x2;
    public static int styleable22Attr14 = 0xe;
    public static int styleable30Attr17 = 0x11;
    public static int styleable50Attr1 = 0x1;
    public static int styleable74Attr2 = 0x2;
    public static int styleable121Attr8 = 0x8;
    public static int styleable133Attr24 = 0x18;
    public static int styleable22Attr15 = 0xf;
    public static int styleable30Attr18 = 0x12;
    public static int styleable50Attr2 = 0x2;
    public static int styleable74Attr3 = 0x3;
    /**
     * Defaults to 0, reading 0x10101e5. styleable79 has 13 entries, and fields name positions 0
     * through 7 plus 11 and 12.
     */
    public static int styleable79Attr0;
    public static int styleable121Attr9 = 0x9;
    public static int styleable133Attr25 = 0x19;
    /**
     * 0x10 = 16, the last position of styleable22's 17 entries, which holds 0x7f040412. Fields
     * Attr0 through Attr16 name every position of that array.
     */
    public static int styleable22Attr16 = 0x10;
    public static int styleable30Attr19 = 0x13;
    public static int styleable50Attr3 = 0x3;
    public static int styleable74Attr4 = 0x4;
    public static int styleable79Attr1 = 0x1;
    public static int styleable133Attr26 = 0x1a;
    public static int styleable30Attr20 = 0x14;
    public static int styleable50Attr4 = 0x4;
    public static int styleable74Attr5 = 0x5;
    public static int styleable79Attr2 = 0x2;
    public static int styleable133Attr27 = 0x1b;
    public static int styleable30Attr21 = 0x15;
    public static int styleable50Attr5 = 0x5;
    public static int styleable74Attr6 = 0x6;
    public static int styleable79Attr3 = 0x3;
    public static int styleable133Attr28 = 0x1c;
    /**
     * Defaults to 0, reading 0x101011f. styleable24 has 24 entries, and fields name positions 0
     * through 21 and 23, leaving position 22 without a field.
     */
    public static int styleable24Attr0;
    public static int styleable30Attr22 = 0x16;
    public static int styleable50Attr6 = 0x6;
    public static int styleable79Attr4 = 0x4;
    public static int styleable133Attr29 = 0x1d;
    public static int styleable24Attr1 = 0x1;
    public static int styleable30Attr23 = 0x17;
    public static int styleable50Attr7 = 0x7;
    /**
     * Defaults to 0, reading 0x10100d4. styleable75 has 22 entries, and fields name positions 0
     * through 16 and 19 through 21.
     */
    public static int styleable75Attr0;
    public static int styleable79Attr5 = 0x5;
    public static int styleable133Attr30 = 0x1e;
    public static int styleable24Attr2 = 0x2;
    public static int styleable30Attr24 = 0x18;
    public static int styleable50Attr8 = 0x8;
    public static int styleable75Attr1 = 0x1;
    public static int styleable79Attr6 = 0x6;
    public static int styleable133Attr31 = 0x1f;
    public static int styleable24Attr3 = 0x3;
    public static int styleable30Attr25 = 0x19;
    public static int styleable50Attr9 = 0x9;
    public static int styleable75Attr2 = 0x2;
    public static int styleable79Attr7 = 0x7;
    public static int styleable133Attr32 = 0x20;
    public static int styleable24Attr4 = 0x4;
    public static int styleable30Attr26 = 0x1a;
    public static int styleable50Attr10 = 0xa;
    public static int styleable75Attr3 = 0x3;
    /**
     * 0xb = 11, reading 0x7f04047f. The styleable79 fields jump from Attr7 to Attr11, so positions
     * 8 to 10 have no field.
     */
    public static int styleable79Attr11 = 0xb;
    public static int styleable133Attr33 = 0x21;
    public static int styleable24Attr5 = 0x5;
    public static int styleable30Attr27 = 0x1b;
    public static int styleable50Attr11 = 0xb;
    public static int styleable75Attr4 = 0x4;
    public static int styleable79Attr12 = 0xc;
    public static int styleable133Attr34 = 0x22;
    public static int styleable24Attr6 = 0x6;
    public static int styleable30Attr28 = 0x1c;
    public static int styleable50Attr12 = 0xc;
    public static int styleable75Attr5 = 0x5;
    public static int styleable133Attr35 = 0x23;
    public static int styleable24Attr7 = 0x7;
    public static int styleable30Attr29 = 0x1d;
    /**
     * 0xf = 15, reading 0x7f040445. No styleable50 field exists for 13 or 14, so this is the next
     * named position after Attr12.
     */
    public static int styleable50Attr15 = 0xf;
    public static int styleable75Attr6 = 0x6;
    /**
     * Defaults to 0, reading 0x1010107. styleable80 has 11 entries, and every position except 5
     * has a field.
     */
    public static int styleable80Attr0;
    /**
     * Defaults to 0, reading 0x1010095. styleable131 has 16 entries, and fields name positions 0
     * through 10 plus 12 and 14.
     */
    public static int styleable131Attr0;
    public static int styleable133Attr36 = 0x24;
    public static int styleable24Attr8 = 0x8;
    public static int styleable30Attr30 = 0x1e;
    public static int styleable50Attr16 = 0x10;
    public static int styleable75Attr7 = 0x7;
    public static int styleable80Attr1 = 0x1;
    /**
     * Defaults to 0 and reads the only entry of styleable108, 0x7f040333. That same value sits at
     * position 1 of styleable34, where styleable34Attr1 reaches it.
     */
    public static int styleable108Attr0;
    public static int styleable131Attr1 = 0x1;
    public static int styleable133Attr37 = 0x25;
    public static int styleable24Attr9 = 0x9;
    public static int styleable30Attr31 = 0x1f;
    public static int styleable75Attr8 = 0x8;
    public static int styleable80Attr2 = 0x2;
    public static int styleable131Attr2 = 0x2;
    public static int styleable133Attr38 = 0x26;
    public static int styleable24Attr10 = 0xa;
    public static int styleable30Attr32 = 0x20;
    /**
     * Defaults to 0. styleable51 has a single entry, so 0 is its only valid position.
     */
    public static int styleable51Attr0;
    public static int styleable75Attr9 = 0x9;
    public static int styleable80Attr3 = 0x3;
    public static int styleable131Attr3 = 0x3;
    public static int styleable133Attr39 = 0x27;
    public static int styleable24Attr11 = 0xb;
    public static int styleable30Attr33 = 0x21;
    public static int styleable75Attr10 = 0xa;
    public static int styleable80Attr4 = 0x4;
    public static int styleable131Attr4 = 0x4;
    public static int styleable133Attr40 = 0x28;
    public static int styleable24Attr12 = 0xc;
    public static int styleable30Attr34 = 0x22;
    public static int styleable75Attr11 = 0xb;
    /**
     * Selects 0x7f0400ba. The styleable80 fields go from Attr4 straight to Attr6, so position 5,
     * which holds 0x7f0400a5, has no field.
     */
    public static int styleable80Attr6 = 0x6;
    /**
     * Defaults to 0, reading 0x10100c4. It is the only field for the 12-entry styleable111.
     */
    public static int styleable111Attr0;
    public static int styleable131Attr5 = 0x5;
    public static int styleable133Attr41 = 0x29;
    public static int styleable24Attr13 = 0xd;
    public static int styleable30Attr35 = 0x23;
    public static int styleable75Attr12 = 0xc;
    public static int styleable80Attr7 = 0x7;
    public static int styleable131Attr6 = 0x6;
    public static int styleable133Attr42 = 0x2a;
    public static int styleable24Attr14 = 0xe;
    public static int styleable30Attr36 = 0x24;
    public static int styleable75Attr13 = 0xd;
    public static int styleable80Attr8 = 0x8;
    public static int styleable131Attr7 = 0x7;
    public static int styleable133Attr43 = 0x2b;
    public static int styleable24Attr15 = 0xf;
    public static int styleable30Attr37 = 0x25;
    /**
     * Defaults to 0, reading 0x1010109. Fields Attr0 through Attr2 cover all 3 entries of
     * styleable55.
     */
    public static int styleable55Attr0;
    public static int styleable75Attr14 = 0xe;
    public static int styleable80Attr9 = 0x9;
    /**
     * Defaults to 0 and reads the single entry of styleable113, 0x7f04007a.
     */
    public static int styleable113Attr0;
    public static int styleable131Attr8 = 0x8;
    public static int styleable133Attr44 = 0x2c;
    public static int styleable24Attr16 = 0x10;
    /**
     * 0x27 = 39, reading 0x7f040445. The styleable30 fields skip from Attr37 to Attr39, so
     * position 38 has no field, and position 2 has none either.
     */
    public static int styleable30Attr39 = 0x27;
    public static int styleable55Attr1 = 0x1;
    public static int styleable75Attr15 = 0xf;
    public static int styleable80Attr10 = 0xa;
    public static int styleable131Attr9 = 0x9;
    public static int styleable133Attr45 = 0x2d;
    public static int styleable24Attr17 = 0x11;
    public static int styleable30Attr40 = 0x28;
    public static int styleable55Attr2 = 0x2;
    public static int styleable75Attr16 = 0x10;
    public static int styleable131Attr10 = 0xa;
    public static int styleable133Attr46 = 0x2e;
    public static int styleable24Attr18 = 0x12;
    public static int styleable30Attr41 = 0x29;
    /**
     * 0x13 = 19, reading 0x7f04047f. styleable75Attr16 is the previous named position.
     */
    public static int styleable75Attr19 = 0x13;
    /**
     * 0xc = 12, so this reads 0x7f040223 from styleable131.
     */
    public static int styleable131Attr12 = 0xc;
    public static int styleable133Attr47 = 0x2f;
    public static int styleable24Attr19 = 0x13;
    public static int styleable75Attr20 = 0x14;
    /**
     * Defaults to 0, reading 0x7f04015d. Fields Attr0 through Attr9 cover all 10 entries of
     * styleable116.
     */
    public static int styleable116Attr0;
    public static int styleable131Attr14 = 0xe;
    public static int styleable133Attr48 = 0x30;
    public static int styleable24Attr20 = 0x14;
    public static int styleable75Attr21 = 0x15;
    /**
     * Defaults to 0, reading 0x7f0400a5. Both values of styleable83 also occur in styleable80, at
     * positions 5 and 10. So styleable83[styleable83Attr1] and styleable80[styleable80Attr10] both
     * give 0x7f040553.
     */
    public static int styleable83Attr0;
    public static int styleable116Attr1 = 0x1;
    public static int styleable133Attr49 = 0x31;
    /**
     * Defaults to 0, reading 0x7f0402f4. styleable13 has 3 entries, named by Attr0 through Attr2.
     */
    public static int styleable13Attr0;
    public static int styleable24Attr21 = 0x15;
    public static int styleable83Attr1 = 0x1;
    public static int styleable116Attr2 = 0x2;
    /**
     * Defaults to 0 and reads the single entry of styleable132, 0x7f0404ef.
     */
    public static int styleable132Attr0;
    public static int styleable133Attr50 = 0x32;
    public static int styleable13Attr1 = 0x1;
    /**
     * 0x17 = 23, the last of styleable24's 24 positions, which holds 0x7f04043c. It follows Attr21
     * because position 22 has no field.
     */
    public static int styleable24Attr23 = 0x17;
    /**
     * Defaults to 0, reading 0x7f0400eb, the first of 2 entries.
     */
    public static int styleable33Attr0;
    /**
     * Defaults to 0, reading 0x101000e. Fields Attr0 through Attr3 cover all 4 entries of
     * styleable76.
     */
    public static int styleable76Attr0;
    public static int styleable116Attr3 = 0x3;
    public static int styleable133Attr51 = 0x33;
    public static int styleable13Attr2 = 0x2;
    public static int styleable33Attr1 = 0x1;
    public static int styleable76Attr1 = 0x1;
    /**
     * Defaults to 0, reading 0x7f04042f. Both entries of styleable84 also appear in styleable133,
     * at positions 62 and 63, and no field names those two positions there.
     */
    public static int styleable84Attr0;
    public static int styleable116Attr4 = 0x4;
    /**
     * Defaults to 0, reading 0x101000e. It is declared far below the higher styleable133
     * positions, which is harmless because declaration order does not matter here.
     */
    public static int styleable133Attr0;
    public static int styleable133Attr52 = 0x34;
    /**
     * Reads 0x7f0403aa. styleable61 has 8 entries, but only positions 3, 4 and 5 have fields.
     */
    public static int styleable61Attr3 = 0x3;
    public static int styleable76Attr2 = 0x2;
    public static int styleable84Attr1 = 0x1;
    public static int styleable116Attr5 = 0x5;
    public static int styleable133Attr1 = 0x1;
    public static int styleable133Attr53 = 0x35;
    /**
     * Defaults to 0, reading 0x7f0400ec from the 3-entry styleable34.
     */
    public static int styleable34Attr0;
    public static int styleable61Attr4 = 0x4;
    public static int styleable76Attr3 = 0x3;
    public static int styleable116Attr6 = 0x6;
    public static int styleable133Attr2 = 0x2;
    public static int styleable133Attr54 = 0x36;
    /**
     * Reads 0x7f0400a8. It is the only field for the 13-entry styleable27.
     */
    public static int styleable27Attr3 = 0x3;
    public static int styleable34Attr1 = 0x1;
    public static int styleable61Attr5 = 0x5;
    public static int styleable116Attr7 = 0x7;
    public static int styleable133Attr3 = 0x3;
    public static int styleable133Attr55 = 0x37;
    public static int styleable34Attr2 = 0x2;
    /**
     * Reads 0x7f04005c, so it reaches the same value as styleable22Attr1 and styleable72Attr4,
     * each through its own array.
     */
    public static int styleable77Attr1 = 0x1;
    /**
     * Defaults to 0, reading 0x10104b6. styleable86 and styleable87 differ only at position 0, so
     * Attr1 and Attr2 of each array read the same values, 0x101057f and 0x7f0402fd.
     */
    public static int styleable86Attr0;
    public static int styleable116Attr8 = 0x8;
    public static int styleable133Attr4 = 0x4;
    public static int styleable133Attr56 = 0x38;
    /**
     * Defaults to 0, reading 0x7f0400af. It is the only field for the 11-entry styleable28.
     */
    public static int styleable28Attr0;
    public static int styleable77Attr2 = 0x2;
    public static int styleable86Attr1 = 0x1;
    public static int styleable116Attr9 = 0x9;
    public static int styleable133Attr5 = 0x5;
    public static int styleable133Attr57 = 0x39;
    public static int styleable77Attr3 = 0x3;
    public static int styleable86Attr2 = 0x2;
    public static int styleable133Attr6 = 0x6;
    public static int styleable133Attr58 = 0x3a;
    public static int styleable77Attr4 = 0x4;
    public static int styleable133Attr7 = 0x7;
    public static int styleable133Attr59 = 0x3b;
    /**
     * Defaults to 0, reading 0x1010034 from styleable30.
     */
    public static int styleable30Attr0;
    public static int styleable77Attr5 = 0x5;
    /**
     * Defaults to 0, reading 0x1010034, the same value that styleable30Attr0 reads from
     * styleable30.
     */
    public static int styleable87Attr0;
    /**
     * Reads 0x1010440. Positions 0 and 1 of styleable118 have no field.
     */
    public static int styleable118Attr2 = 0x2;
    public static int styleable133Attr8 = 0x8;
    public static int styleable133Attr60 = 0x3c;
    public static int styleable30Attr1 = 0x1;
    public static int styleable77Attr7 = 0x7;
    public static int styleable87Attr1 = 0x1;
    public static int styleable118Attr3 = 0x3;
    public static int styleable133Attr9 = 0x9;
    public static int styleable133Attr61 = 0x3d;
    /**
     * Defaults to 0, reading 0x7f04002d from styleable22.
     */
    public static int styleable22Attr0;
    public static int styleable30Attr3 = 0x3;
    public static int styleable77Attr8 = 0x8;
    public static int styleable87Attr2 = 0x2;
    public static int styleable118Attr4 = 0x4;
    public static int styleable133Attr10 = 0xa;
    /**
     * 0x40 = 64, reading 0x7f04046b. The styleable133 fields jump from Attr61 to Attr64, so
     * positions 62 and 63 have no field.
     */
    public static int styleable133Attr64 = 0x40;
    /**
     * styleable1 has 29 entries, and no field in this class indexes it. A caller must supply its
     * own position, from 0 to 28.
     */
    public static int[] styleable1 = new int[] {0x7f040053, 0x7f04005a, 0x7f04005b, 0x7f04014b, 0x7f04014c, 0x7f04014d, 0x7f04014e, 0x7f04014f, 0x7f040150, 0x7f040179, 0x7f040195, 0x7f040196, 0x7f0401bb, 0x7f040246, 0x7f04024e, 0x7f040254, 0x7f040255, 0x7f040259, 0x7f04026d, 0x7f040286, 0x7f04030f, 0x7f040394, 0x7f0403cb, 0x7f0403de, 0x7f0403df, 0x7f040487, 0x7f04048b, 0x7f04051b, 0x7f040529};
    /**
     * A single entry, so 0 is its only valid position. The same value 0x10100b3 also starts
     * styleable44, styleable69 and styleable102.
     */
    public static int[] styleable2 = new int[] {0x10100b3};
    public static int[] styleable3 = new int[] {0x101013f};
    /**
     * An empty array of length 0, so any index throws ArrayIndexOutOfBoundsException. Code can
     * only read its length, which is 0.
     */
    public static int[] styleable4 = new int[] {};
    public static int[] styleable5 = new int[] {0x7f040053, 0x7f04005a, 0x7f0400f6, 0x7f040246, 0x7f04048b, 0x7f040529};
    public static int[] styleable6 = new int[] {0x7f0401da, 0x7f040274};
    public static int[] styleable7 = new int[] {0x10100f2, 0x7f04009e, 0x7f0400a1, 0x7f040304, 0x7f040305, 0x7f040390, 0x7f040449, 0x7f040451};
    /**
     * styleable124 lists the same six values in the same order. Each initializer builds its own
     * array, though, so styleable8 == styleable124 is false while Arrays.equals returns true.
     * Writing an element of one leaves the other unchanged.
     */
    public static int[] styleable8 = new int[] {0x101011c, 0x1010194, 0x1010195, 0x1010196, 0x101030c, 0x101030d};
    public static int[] styleable9 = new int[] {0x10100d0, 0x1010199};
    public static int[] styleable10 = new int[] {0x1010199, 0x1010449, 0x101044a, 0x101044b};
    public static int[] styleable11 = new int[] {0x10100d4, 0x101048f, 0x1010540, 0x7f0401bb, 0x7f0401db, 0x7f0402f9, 0x7f0402fa, 0x7f0402fb, 0x7f04047d};
    public static int[] styleable12 = new int[] {0x7f040474, 0x7f040475, 0x7f040479, 0x7f04047a};
    public static int[] styleable13 = new int[] {0x7f0402f4, 0x7f0402f5, 0x7f0402f6};
    /**
     * Empty like styleable4, with length 0. It is still a separate array object from styleable4.
     */
    public static int[] styleable14 = new int[] {};
    public static int[] styleable15 = new int[] {0x1010119, 0x7f040468, 0x7f040518, 0x7f040519};
    public static int[] styleable16 = new int[] {0x1010142, 0x7f040512, 0x7f040513, 0x7f040514};
    public static int[] styleable17 = new int[] {0x1010034, 0x101016d, 0x101016e, 0x101016f, 0x1010170, 0x1010292, 0x1010293};
    public static int[] styleable18 = new int[] {0x1010034, 0x7f04004c, 0x7f04004d, 0x7f04004e, 0x7f04004f, 0x7f040050, 0x7f0401a5, 0x7f0401a6, 0x7f0401a7, 0x7f0401a8, 0x7f0401aa, 0x7f0401ab, 0x7f0401ac, 0x7f0401ad, 0x7f0401bf, 0x7f0401fd, 0x7f040223, 0x7f04022d, 0x7f0402a4, 0x7f0402fd, 0x7f0404bd, 0x7f0404f4};
    public static int[] styleable19 = new int[] {0x1010057, 0x10100ae, 0x7f040002, 0x7f040003, 0x7f040004, 0x7f040005, 0x7f040006, 0x7f040007, 0x7f040008, 0x7f040009, 0x7f04000a, 0x7f04000b, 0x7f04000c, 0x7f04000d, 0x7f04000e, 0x7f040010, 0x7f040011, 0x7f040012, 0x7f040013, 0x7f040014, 0x7f040015, 0x7f040016, 0x7f040017, 0x7f040018, 0x7f040019, 0x7f04001a, 0x7f04001b, 0x7f04001c, 0x7f04001d, 0x7f04001e, 0x7f04001f, 0x7f040020, 0x7f040021, 0x7f040022, 0x7f040028, 0x7f04002f, 0x7f040030, 0x7f040031, 0x7f040032, 0x7f04004a, 0x7f040083, 0x7f040096, 0x7f040097, 0x7f040098, 0x7f040099, 0x7f04009a, 0x7f0400a3, 0x7f0400a4, 0x7f0400c0, 0x7f0400cb, 0x7f040103, 0x7f040104, 0x7f040105, 0x7f040107, 0x7f040108, 0x7f040109, 0x7f04010a, 0x7f040123, 0x7f040125, 0x7f04013b, 0x7f04015a, 0x7f04018b, 0x7f040190, 0x7f040192, 0x7f04019b, 0x7f0401a0, 0x7f0401b2, 0x7f0401b3, 0x7f0401b7, 0x7f0401b8, 0x7f0401ba, 0x7f040254, 0x7f040267, 0x7f040300, 0x7f040301, 0x7f040302, 0x7f040303, 0x7f040306, 0x7f040307, 0x7f040308, 0x7f040309, 0x7f04030a, 0x7f04030b, 0x7f04030c, 0x7f04030d, 0x7f04030e, 0x7f0403b2, 0x7f0403b3, 0x7f0403b4, 0x7f0403ca, 0x7f0403cc, 0x7f0403e6, 0x7f0403e8, 0x7f0403e9, 0x7f0403ea, 0x7f040423, 0x7f040428, 0x7f04042a, 0x7f04042b, 0x7f04045c, 0x7f04045d, 0x7f040498, 0x7f0404d4, 0x7f0404d6, 0x7f0404d7, 0x7f0404d8, 0x7f0404da, 0x7f0404db, 0x7f0404dc, 0x7f0404dd, 0x7f0404e8, 0x7f0404e9, 0x7f04052c, 0x7f04052d, 0x7f04052f, 0x7f040530, 0x7f040558, 0x7f040567, 0x7f040568, 0x7f040569, 0x7f04056a, 0x7f04056b, 0x7f04056c, 0x7f04056d, 0x7f04056e, 0x7f04056f, 0x7f040570};
    public static int[] styleable20 = new int[] {0x7f040048, 0x7f040054, 0x7f04005e, 0x7f04005f, 0x7f040060, 0x7f040061, 0x7f040062, 0x7f040064, 0x7f040065, 0x7f040066, 0x7f040067, 0x7f040068, 0x7f040069, 0x7f04006a, 0x7f04006b, 0x7f04006c, 0x7f04006d, 0x7f04006e, 0x7f040256, 0x7f040257, 0x7f0402a3, 0x7f040349, 0x7f04034e, 0x7f04039b, 0x7f04039d, 0x7f040556, 0x7f040557};
    public static int[] styleable21 = new int[] {0x1010139, 0x7f04024b, 0x7f04026e, 0x7f040273, 0x7f040358, 0x7f04043d, 0x7f04043f, 0x7f040538, 0x7f04053b, 0x7f040542};
    /**
     * These 17 entries are indexed by styleable22Attr0 through styleable22Attr16. Inserting or
     * removing an entry shifts every later position, so each affected field would then point at a
     * different value.
     */
    public static int[] styleable22 = new int[] {0x7f04002d, 0x7f04005c, 0x7f0401bb, 0x7f0401ed, 0x7f0401ee, 0x7f0401ef, 0x7f0401f0, 0x7f0401f1, 0x7f0401f2, 0x7f0401f3, 0x7f04024f, 0x7f040353, 0x7f040393, 0x7f0403aa, 0x7f0403ac, 0x7f0403ad, 0x7f040412};
    public static int[] styleable23 = new int[] {0x1010140, 0x7f040141, 0x7f040280, 0x7f04042f, 0x7f040437};
    /**
     * These 24 entries are indexed by styleable24Attr0 through Attr21 and by Attr23. Position 21
     * holds 0x7f04042f.
     */
    public static int[] styleable24 = new int[] {0x101011f, 0x1010120, 0x1010440, 0x7f04005c, 0x7f040075, 0x7f040076, 0x7f040077, 0x7f040078, 0x7f040079, 0x7f04007b, 0x7f04007c, 0x7f04007d, 0x7f04007e, 0x7f040235, 0x7f040314, 0x7f040315, 0x7f040316, 0x7f0403aa, 0x7f0403ac, 0x7f0403ad, 0x7f0403b1, 0x7f04042f, 0x7f040437, 0x7f04043c};
    public static int[] styleable25 = new int[] {0x7f040038};
    public static int[] styleable26 = new int[] {0x7f0403e5, 0x7f04043a};
    /**
     * Of these 13 entries, only position 3 (0x7f0400a8) has a field, styleable27Attr3.
     */
    public static int[] styleable27 = new int[] {0x101013f, 0x1010140, 0x7f0400a7, 0x7f0400a8, 0x7f0400a9, 0x7f0400ab, 0x7f0400ac, 0x7f0400ad, 0x7f040151, 0x7f040152, 0x7f040154, 0x7f040155, 0x7f040157};
    public static int[] styleable28 = new int[] {0x7f0400af, 0x7f0400b0, 0x7f0400b1, 0x7f0400b2, 0x7f0400b3, 0x7f0400b4, 0x7f0400b5, 0x7f0400b6, 0x7f0400b7, 0x7f0400b8, 0x7f0400b9};
    public static int[] styleable29 = new int[] {0x1010108, 0x7f0400bd, 0x7f0400be, 0x7f0400bf};
    /**
     * These 42 entries are indexed by styleable30 fields from 0 to 41, except 2 and 38. The array
     * is not final, so assigning a different array here would make every styleable30 index read
     * from the new contents.
     */
    public static int[] styleable30 = new int[] {0x1010034, 0x1010095, 0x1010098, 0x10100ab, 0x101011f, 0x101014f, 0x10101e5, 0x7f0400c3, 0x7f0400c4, 0x7f0400c8, 0x7f0400c9, 0x7f0400cc, 0x7f0400cd, 0x7f0400ce, 0x7f0400d0, 0x7f0400d1, 0x7f0400d2, 0x7f0400d3, 0x7f0400d4, 0x7f0400d5, 0x7f0400d6, 0x7f0400db, 0x7f0400dc, 0x7f0400dd, 0x7f0400df, 0x7f0400ef, 0x7f0400f0, 0x7f0400f1, 0x7f0400f2, 0x7f0400f3, 0x7f0400f4, 0x7f0400f5, 0x7f0401cd, 0x7f04024c, 0x7f04025a, 0x7f04025f, 0x7f040415, 0x7f04042f, 0x7f040437, 0x7f040445, 0x7f0404ea, 0x7f0404f9};
    public static int[] styleable31 = new int[] {0x7f0400c2, 0x7f0400d7, 0x7f0400d8, 0x7f0400d9, 0x7f04042c, 0x7f040452, 0x7f040454};
    public static int[] styleable32 = new int[] {0x7f04026f, 0x7f040271, 0x7f040272};
    public static int[] styleable33 = new int[] {0x7f0400eb, 0x7f0400ee};
    public static int[] styleable34 = new int[] {0x7f0400ec, 0x7f040333, 0x7f04042d};
    public static int[] styleable35 = new int[] {0x7f0400fa, 0x7f0400fb, 0x7f0400fc, 0x7f040158, 0x7f0401dd, 0x7f0401de, 0x7f0401df, 0x7f0401e0, 0x7f0401e1, 0x7f0401e2, 0x7f0401e3, 0x7f0401e4, 0x7f0401ec, 0x7f04022f, 0x7f04034d, 0x7f04041d, 0x7f04041f, 0x7f04047e, 0x7f04051b, 0x7f04051d, 0x7f04051e, 0x7f040525, 0x7f040528, 0x7f04052b};
    public static int[] styleable36 = new int[] {0x7f0402ae, 0x7f0402af};
    public static int[] styleable37 = new int[] {0x10101a5, 0x101031f, 0x1010647, 0x7f040039, 0x7f04029f};
    public static int[] styleable38 = new int[] {0x1010107, 0x7f04009b, 0x7f0400a5, 0x7f0400a6};
    public static int[] styleable39 = new int[] {0x10100c4, 0x10100d0, 0x10100dc, 0x10100f4, 0x10100f5, 0x10100f7, 0x10100f8, 0x10100f9, 0x10100fa, 0x101011f, 0x1010120, 0x101013f, 0x1010140, 0x101031f, 0x1010320, 0x1010321, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 0x10103b5, 0x10103b6, 0x10103fa, 0x1010440, 0x7f04003d, 0x7f040040, 0x7f040070, 0x7f040071, 0x7f040072, 0x7f0400bb, 0x7f040146, 0x7f040147, 0x7f0401a4, 0x7f04020f, 0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216, 0x7f040217, 0x7f040218, 0x7f040219, 0x7f04021a, 0x7f04021b, 0x7f04021d, 0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040221, 0x7f040242, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 0x7f0402c2, 0x7f0402c3, 0x7f0402c4, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402c9, 0x7f0402ca, 0x7f0402cb, 0x7f0402cc, 0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1, 0x7f0402d2, 0x7f0402d3, 0x7f0402d4, 0x7f0402d5, 0x7f0402d6, 0x7f0402d7, 0x7f0402d8, 0x7f0402d9, 0x7f0402da, 0x7f0402db, 0x7f0402dc, 0x7f0402dd, 0x7f0402df, 0x7f0402e0, 0x7f0402e4, 0x7f0402e5, 0x7f0402e6, 0x7f0402e7, 0x7f0402e8, 0x7f0402e9, 0x7f0402ea, 0x7f0402ed, 0x7f0402f8, 0x7f04038a, 0x7f04038b, 0x7f0403ba, 0x7f0403c2, 0x7f0403c8, 0x7f0403e0, 0x7f0403e1, 0x7f0403e2, 0x7f040545, 0x7f040547, 0x7f040549, 0x7f04055d};
    public static int[] styleable40 = new int[] {0x10100c4, 0x10100d5, 0x10100d6, 0x10100d7, 0x10100d8, 0x10100d9, 0x10100dc, 0x10100f4, 0x10100f5, 0x10100f6, 0x10100f7, 0x10100f8, 0x10100f9, 0x10100fa, 0x101011f, 0x1010120, 0x101013f, 0x1010140, 0x10103b3, 0x10103b4, 0x10103b5, 0x10103b6, 0x1010440, 0x101053b, 0x101053c, 0x7f040070, 0x7f040071, 0x7f040072, 0x7f0400bb, 0x7f0400e3, 0x7f0400e4, 0x7f0400e5, 0x7f0400e6, 0x7f0400e7, 0x7f040143, 0x7f040146, 0x7f040147, 0x7f04020f, 0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216, 0x7f040217, 0x7f040218, 0x7f040219, 0x7f04021a, 0x7f04021b, 0x7f04021d, 0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040221, 0x7f040242, 0x7f0402a7, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 0x7f0402c2, 0x7f0402c3, 0x7f0402c4, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402c9, 0x7f0402ca, 0x7f0402cb, 0x7f0402cc, 0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1, 0x7f0402d2, 0x7f0402d3, 0x7f0402d4, 0x7f0402d5, 0x7f0402d6, 0x7f0402d7, 0x7f0402d8, 0x7f0402d9, 0x7f0402da, 0x7f0402db, 0x7f0402dc, 0x7f0402dd, 0x7f0402df, 0x7f0402e0, 0x7f0402e4, 0x7f0402e5, 0x7f0402e6, 0x7f0402e7, 0x7f0402e8, 0x7f0402e9, 0x7f0402ea, 0x7f0402ed, 0x7f0402f2, 0x7f0402f8};
    public static int[] styleable41 = new int[] {0x7f040149, 0x7f0403c7};
    public static int[] styleable42 = new int[] {0x10100c4, 0x10100d0, 0x10100dc, 0x10100f4, 0x10100f5, 0x10100f7, 0x10100f8, 0x10100f9, 0x10100fa, 0x101011f, 0x1010120, 0x101013f, 0x1010140, 0x10101b5, 0x10101b6, 0x101031f, 0x1010320, 0x1010321, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 0x10103b5, 0x10103b6, 0x10103fa, 0x1010440, 0x7f04003d, 0x7f040040, 0x7f040070, 0x7f040071, 0x7f040072, 0x7f0400bb, 0x7f040142, 0x7f040146, 0x7f040147, 0x7f04018a, 0x7f0401a4, 0x7f04020f, 0x7f040210, 0x7f040211, 0x7f040212, 0x7f040213, 0x7f040214, 0x7f040215, 0x7f040216, 0x7f040217, 0x7f040218, 0x7f040219, 0x7f04021a, 0x7f04021b, 0x7f04021d, 0x7f04021e, 0x7f04021f, 0x7f040220, 0x7f040221, 0x7f040242, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 0x7f0402c3, 0x7f0402c4, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402c9, 0x7f0402ca, 0x7f0402cb, 0x7f0402cc, 0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1, 0x7f0402d2, 0x7f0402d3, 0x7f0402d4, 0x7f0402d5, 0x7f0402d6, 0x7f0402d7, 0x7f0402d8, 0x7f0402da, 0x7f0402db, 0x7f0402dc, 0x7f0402dd, 0x7f0402df, 0x7f0402e0, 0x7f0402e4, 0x7f0402e5, 0x7f0402e6, 0x7f0402e7, 0x7f0402e8, 0x7f0402e9, 0x7f0402ea, 0x7f0402ed, 0x7f0402f8, 0x7f04038a, 0x7f04038b, 0x7f0403ba, 0x7f0403c2, 0x7f0403c8, 0x7f0403e2, 0x7f040472, 0x7f040547, 0x7f040549};
    public static int[] styleable43 = new int[] {0x7f04029e, 0x7f04047c};
    public static int[] styleable44 = new int[] {0x10100b3, 0x7f0402ab, 0x7f0402ac, 0x7f0402ad, 0x7f0402de, 0x7f0402eb, 0x7f0402ec};
    public static int[] styleable45 = new int[] {0x7f040047, 0x7f040173, 0x7f040174, 0x7f040175, 0x7f040176, 0x7f040177, 0x7f040178, 0x7f04017a, 0x7f04017b, 0x7f04017c, 0x7f040355};
    public static int[] styleable46 = new int[] {0x7f040045, 0x7f040046, 0x7f04006f, 0x7f040102, 0x7f0401a9, 0x7f040234, 0x7f04045b, 0x7f0404ff};
    public static int[] styleable47 = new int[] {0x7f0401bb};
    public static int[] styleable48 = new int[] {0x7f0400f9, 0x7f0401bb, 0x7f0401e5, 0x7f0401e6, 0x7f04024c, 0x7f040445, 0x7f04044a};
    /**
     * Two entries, matching styleable49Attr0 and styleable49Attr1. Position 0 holds the same value
     * as the single entry of styleable51 two lines below.
     */
    public static int[] styleable49 = new int[] {0x7f040073, 0x7f040074};
    public static int[] styleable50 = new int[] {0x101000e, 0x7f04005c, 0x7f04005d, 0x7f040082, 0x7f0401bb, 0x7f0401cd, 0x7f0401f4, 0x7f0401f5, 0x7f04024c, 0x7f040258, 0x7f04034b, 0x7f0403dc, 0x7f040415, 0x7f04042f, 0x7f040437, 0x7f040445, 0x7f040551};
    public static int[] styleable51 = new int[] {0x7f040073};
    public static int[] styleable52 = new int[] {0x7f040291, 0x7f0402fe};
    public static int[] styleable53 = new int[] {0x7f040224, 0x7f040225, 0x7f040226, 0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a, 0x7f04022b};
    public static int[] styleable54 = new int[] {0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f040222, 0x7f04022c, 0x7f04022d, 0x7f04022e, 0x7f04054e};
    public static int[] styleable55 = new int[] {0x1010109, 0x1010200, 0x7f040231};
    public static int[] styleable56 = new int[] {0x1010003, 0x10100d0, 0x10100d1};
    /**
     * styleable57 is styleable56 without its middle value 0x10100d0. Equal values therefore sit at
     * different positions: 0x10100d1 is at position 2 in styleable56 but at position 1 here.
     */
    public static int[] styleable57 = new int[] {0x1010003, 0x10100d1};
    public static int[] styleable58 = new int[] {0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201, 0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513};
    public static int[] styleable59 = new int[] {0x10101a5, 0x1010514};
    public static int[] styleable60 = new int[] {0x7f04003b, 0x7f04007f, 0x7f040095, 0x7f040159, 0x7f04016e, 0x7f040268, 0x7f040269, 0x7f04026a, 0x7f04026b, 0x7f0403a8, 0x7f040417, 0x7f040418, 0x7f04041a, 0x7f04055f};
    /**
     * Eight entries, and only positions 3 to 5 have fields. Its first three values, 0x7f040314 to
     * 0x7f040316, also occupy positions 14 to 16 of styleable24.
     */
    public static int[] styleable61 = new int[] {0x7f040314, 0x7f040315, 0x7f040316, 0x7f0403aa, 0x7f0403ac, 0x7f0403ad, 0x7f0403af, 0x7f0403b1};
    public static int[] styleable62 = new int[] {0x101031f, 0x1010320, 0x1010321, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 0x10103fa, 0x1010440, 0x7f040172, 0x7f040233, 0x7f04038a, 0x7f04038c, 0x7f040545, 0x7f040547, 0x7f040549};
    public static int[] styleable63 = new int[] {0x101031f, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 0x10103fa, 0x1010440, 0x7f040172, 0x7f040233, 0x7f04038a, 0x7f04038c, 0x7f040547, 0x7f040549, 0x7f040561, 0x7f040562, 0x7f040563, 0x7f040564, 0x7f040565};
    public static int[] styleable64 = new int[] {0x7f040172, 0x7f0401a4, 0x7f040233, 0x7f04029c, 0x7f04038c, 0x7f0403ba, 0x7f0403bc, 0x7f0403bd, 0x7f0403be, 0x7f0403bf, 0x7f040455, 0x7f040547};
    public static int[] styleable65 = new int[] {0x101031f, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 0x10103fa, 0x1010440, 0x7f040172, 0x7f040233, 0x7f04038a, 0x7f04038c, 0x7f040547, 0x7f040549, 0x7f040560, 0x7f040561, 0x7f040562, 0x7f040563, 0x7f040564};
    public static int[] styleable66 = new int[] {0x7f040233, 0x7f04038c, 0x7f04038d, 0x7f04038e, 0x7f04039e, 0x7f0403a0, 0x7f0403a1, 0x7f04054b, 0x7f04054c, 0x7f04054d, 0x7f04055a, 0x7f04055b, 0x7f04055c};
    public static int[] styleable67 = new int[] {0x10100c4, 0x10100f4, 0x10100f5, 0x10100f7, 0x10100f8, 0x10100f9, 0x10100fa, 0x10103b5, 0x10103b6, 0x7f040070, 0x7f040071, 0x7f040072, 0x7f0400bb, 0x7f040146, 0x7f040147, 0x7f040242, 0x7f0402b0, 0x7f0402b1, 0x7f0402b2, 0x7f0402b3, 0x7f0402b4, 0x7f0402b5, 0x7f0402b6, 0x7f0402b7, 0x7f0402b8, 0x7f0402b9, 0x7f0402ba, 0x7f0402bb, 0x7f0402bc, 0x7f0402bd, 0x7f0402be, 0x7f0402bf, 0x7f0402c0, 0x7f0402c1, 0x7f0402c2, 0x7f0402c3, 0x7f0402c4, 0x7f0402c5, 0x7f0402c6, 0x7f0402c7, 0x7f0402c8, 0x7f0402c9, 0x7f0402ca, 0x7f0402cb, 0x7f0402cc, 0x7f0402cd, 0x7f0402ce, 0x7f0402cf, 0x7f0402d0, 0x7f0402d1, 0x7f0402d3, 0x7f0402d4, 0x7f0402d5, 0x7f0402d6, 0x7f0402d7, 0x7f0402d8, 0x7f0402d9, 0x7f0402da, 0x7f0402db, 0x7f0402dc, 0x7f0402dd, 0x7f0402df, 0x7f0402e0, 0x7f0402e4, 0x7f0402e5, 0x7f0402e6, 0x7f0402e7, 0x7f0402e8, 0x7f0402e9, 0x7f0402ea, 0x7f0402ed, 0x7f0402f8, 0x7f04034a, 0x7f040350, 0x7f040357, 0x7f04035b};
    public static int[] styleable68 = new int[] {0x10100af, 0x10100c4, 0x1010126, 0x1010127, 0x1010128, 0x7f040196, 0x7f04019e, 0x7f040351, 0x7f040443};
    public static int[] styleable69 = new int[] {0x10100b3, 0x10100f4, 0x10100f5, 0x1010181};
    public static int[] styleable70 = new int[] {0x7f04026c, 0x7f040270, 0x7f040541};
    public static int[] styleable71 = new int[] {0x10102ac, 0x10102ad};
    /**
     * Five entries. The last one, 0x7f04005c, is reached through styleable72Attr4.
     */
    public static int[] styleable72 = new int[] {0x7f040055, 0x7f040056, 0x7f040057, 0x7f040058, 0x7f04005c};
    public static int[] styleable73 = new int[] {0x7f040317, 0x7f040318, 0x7f040319, 0x7f04031a, 0x7f04031b, 0x7f04031c};
    public static int[] styleable74 = new int[] {0x1010220, 0x101048c, 0x7f0401b1, 0x7f04044d, 0x7f04044e, 0x7f04044f, 0x7f040450};
    /**
     * These 22 entries are indexed by styleable75Attr0 through Attr16 and Attr19 through Attr21.
     * Positions 17 and 18 hold 0x7f04042f and 0x7f040437.
     */
    public static int[] styleable75 = new int[] {0x10100d4, 0x10101b7, 0x10101b8, 0x10101b9, 0x10101ba, 0x10101e5, 0x7f04005c, 0x7f04005d, 0x7f040162, 0x7f0401bb, 0x7f040259, 0x7f04025b, 0x7f04025c, 0x7f04025d, 0x7f040260, 0x7f040261, 0x7f040415, 0x7f04042f, 0x7f040437, 0x7f04047f, 0x7f040480, 0x7f04052a};
    public static int[] styleable76 = new int[] {0x101000e, 0x7f0400c1, 0x7f04042c, 0x7f040454};
    /**
     * Eleven entries, and styleable77 fields name positions 1 to 5 and 7 to 10.
     */
    public static int[] styleable77 = new int[] {0x101020d, 0x7f04005c, 0x7f04017d, 0x7f04017e, 0x7f04017f, 0x7f040180, 0x7f04039a, 0x7f0403e7, 0x7f040571, 0x7f040572, 0x7f040573};
    public static int[] styleable78 = new int[] {0x10101b7, 0x10101b8, 0x10101b9, 0x10101ba, 0x7f04027e, 0x7f04028a, 0x7f04028b, 0x7f040292, 0x7f040293, 0x7f040298};
    public static int[] styleable79 = new int[] {0x10101e5, 0x7f0400aa, 0x7f0400c3, 0x7f0400c5, 0x7f0400c6, 0x7f0400c7, 0x7f0400c8, 0x7f040415, 0x7f04042f, 0x7f040437, 0x7f040476, 0x7f04047f, 0x7f040480};
    /**
     * Eleven entries. Position 5 (0x7f0400a5) is the only position with no styleable80 field.
     */
    public static int[] styleable80 = new int[] {0x1010107, 0x7f04009b, 0x7f04009d, 0x7f04009f, 0x7f0400a0, 0x7f0400a5, 0x7f0400ba, 0x7f0400ca, 0x7f0401d0, 0x7f0401d7, 0x7f040553};
    public static int[] styleable81 = new int[] {0x7f040477, 0x7f040478};
    public static int[] styleable82 = new int[] {0x7f040197, 0x7f04019c, 0x7f04019d, 0x7f04019f, 0x7f0402a5};
    /**
     * Two entries. Both values also occur in styleable80, at positions 5 and 10.
     */
    public static int[] styleable83 = new int[] {0x7f0400a5, 0x7f040553};
    public static int[] styleable84 = new int[] {0x7f04042f, 0x7f040437};
    public static int[] styleable85 = new int[] {0x7f040503, 0x7f040504, 0x7f040505, 0x7f040506, 0x7f04053c, 0x7f04053d, 0x7f04053e};
    /**
     * styleable86 and the next array, styleable87, share their last two entries and differ only at
     * position 0.
     */
    public static int[] styleable86 = new int[] {0x10104b6, 0x101057f, 0x7f0402fd};
    public static int[] styleable87 = new int[] {0x1010034, 0x101057f, 0x7f0402fd};
    public static int[] styleable88 = new int[] {0x7f04005c, 0x7f0400ed, 0x7f04029d};
    /**
     * Five entries, all named by styleable89Attr0 through Attr4.
     */
    public static int[] styleable89 = new int[] {0x7f040310, 0x7f040312, 0x7f040393, 0x7f040488, 0x7f04051c};
    public static int[] styleable90 = new int[] {0x101000e, 0x10100d0, 0x1010194, 0x10101de, 0x10101df, 0x10101e0};
    public static int[] styleable91 = new int[] {0x1010002, 0x101000e, 0x10100d0, 0x1010106, 0x1010194, 0x10101de, 0x10101df, 0x10101e1, 0x10101e2, 0x10101e3, 0x10101e4, 0x10101e5, 0x101026f, 0x7f04000f, 0x7f040023, 0x7f040025, 0x7f04003a, 0x7f04014a, 0x7f040260, 0x7f040261, 0x7f04039c, 0x7f04043e, 0x7f040532};
    public static int[] styleable92 = new int[] {0x10100ae, 0x101012c, 0x101012d, 0x101012e, 0x101012f, 0x1010130, 0x1010131, 0x7f0403db, 0x7f040481};
    public static int[] styleable93 = new int[] {0x7f04035c, 0x7f04035d, 0x7f04035e, 0x7f04035f, 0x7f040360, 0x7f040361};
    public static int[] styleable94 = new int[] {0x7f04003d, 0x7f040040, 0x7f0401a4, 0x7f040389, 0x7f04038b, 0x7f0403ba, 0x7f0403e0, 0x7f0403e1, 0x7f0403e2, 0x7f040547};
    public static int[] styleable95 = new int[] {0x7f04039f, 0x7f0403a2};
    public static int[] styleable96 = new int[] {0x7f040043, 0x7f04016f, 0x7f0402a7, 0x7f040362, 0x7f04038a, 0x7f040446};
    public static int[] styleable97 = new int[] {0x7f040181, 0x7f0402a8};
    public static int[] styleable98 = new int[] {0x7f0404ba, 0x7f0404bb, 0x7f0404bc};
    public static int[] styleable99 = new int[] {0x1010155, 0x1010159, 0x10101a5, 0x7f040313, 0x7f04042f};
    public static int[] styleable100 = new int[] {0x7f040026, 0x7f04005c, 0x7f0401bb, 0x7f04027c, 0x7f04027d, 0x7f040282, 0x7f040283, 0x7f040287, 0x7f040288, 0x7f040289, 0x7f040295, 0x7f040296, 0x7f040297, 0x7f040298, 0x7f0402a2, 0x7f040352};
    public static int[] styleable101 = new int[] {0x7f040245, 0x7f040285, 0x7f040354, 0x7f0403aa, 0x7f0403af, 0x7f0403b1, 0x7f04042f, 0x7f040437};
    public static int[] styleable102 = new int[] {0x10100b3, 0x10100d4, 0x10100dd, 0x101011f, 0x7f040085, 0x7f04019c, 0x7f04019d, 0x7f0401af, 0x7f0401bb, 0x7f040245, 0x7f04027d, 0x7f04027f, 0x7f040281, 0x7f040282, 0x7f040283, 0x7f040284, 0x7f040289, 0x7f04028a, 0x7f04028b, 0x7f04028c, 0x7f04028d, 0x7f04028e, 0x7f04028f, 0x7f040290, 0x7f040294, 0x7f040296, 0x7f040298, 0x7f040299, 0x7f040352, 0x7f04042f, 0x7f040437, 0x7f040482, 0x7f040483, 0x7f040484, 0x7f040485, 0x7f040533};
    public static int[] styleable103 = new int[] {0x7f0400ea, 0x7f0404b9};
    public static int[] styleable104 = new int[] {0x7f040049, 0x7f0401a1, 0x7f0401a2, 0x7f0401a3, 0x7f0402fc, 0x7f040346, 0x7f04034f, 0x7f04038f, 0x7f040398, 0x7f0403a4, 0x7f040416, 0x7f040463, 0x7f040464, 0x7f040465, 0x7f040466, 0x7f040467, 0x7f040534, 0x7f040535, 0x7f040536};
    public static int[] styleable105 = new int[] {0x1010176, 0x10102c9, 0x7f0403a7};
    public static int[] styleable106 = new int[] {0x7f040473};
    public static int[] styleable107 = new int[] {0x10100dc, 0x101031f, 0x7f0402d2, 0x7f04038a, 0x7f04055d};
    public static int[] styleable108 = new int[] {0x7f040333};
    public static int[] styleable109 = new int[] {0x7f040359, 0x7f040555};
    public static int[] styleable110 = new int[] {0x7f0403a9, 0x7f0403b0};
    public static int[] styleable111 = new int[] {0x10100c4, 0x10100eb, 0x10100f1, 0x7f0401f6, 0x7f0401f7, 0x7f0401f8, 0x7f0401f9, 0x7f0401fa, 0x7f0402a9, 0x7f040413, 0x7f04045a, 0x7f040469};
    public static int[] styleable112 = new int[] {0x7f040276};
    public static int[] styleable113 = new int[] {0x7f04007a};
    public static int[] styleable114 = new int[] {0x1010034, 0x101014f, 0x1010150, 0x7f04005c, 0x7f040182, 0x7f040184, 0x7f0401bb, 0x7f040230, 0x7f04024d, 0x7f040393, 0x7f04047f, 0x7f040480, 0x7f04051a};
    public static int[] styleable115 = new int[] {0x1010034, 0x10100da, 0x101011f, 0x101014f, 0x1010150, 0x1010220, 0x1010264, 0x7f04003e, 0x7f04003f, 0x7f04004b, 0x7f040052, 0x7f04005c, 0x7f0400ef, 0x7f040140, 0x7f040183, 0x7f040236, 0x7f040245, 0x7f04024d, 0x7f040262, 0x7f0402a6, 0x7f0403e3, 0x7f0403e4, 0x7f040420, 0x7f040421, 0x7f040422, 0x7f040486, 0x7f04048f, 0x7f040552, 0x7f04055e};
    public static int[] styleable116 = new int[] {0x7f04015d, 0x7f04015e, 0x7f04015f, 0x7f040160, 0x7f040161, 0x7f040163, 0x7f040164, 0x7f040165, 0x7f040166, 0x7f040167};
    public static int[] styleable117 = new int[] {0x7f040151, 0x7f040152, 0x7f040153, 0x7f040154, 0x7f040155, 0x7f040156, 0x7f040157, 0x7f04042f, 0x7f040437, 0x7f04047f, 0x7f040480};
    /**
     * Eight entries, with fields only at positions 2 to 6. Positions 6 and 7 hold 0x7f04042f and
     * 0x7f040437.
     */
    public static int[] styleable118 = new int[] {0x101011f, 0x1010120, 0x1010440, 0x7f04005c, 0x7f040075, 0x7f04015c, 0x7f04042f, 0x7f040437};
    public static int[] styleable119 = new int[] {0x101000e, 0x1010024, 0x1010146, 0x10102de, 0x10102df, 0x7f040243, 0x7f040244, 0x7f0402a0, 0x7f0402a1, 0x7f04035a, 0x7f040500, 0x7f040501, 0x7f040502, 0x7f040507, 0x7f040508, 0x7f040509, 0x7f04050d, 0x7f04050e, 0x7f04050f, 0x7f040510, 0x7f040511, 0x7f040515, 0x7f040516, 0x7f040517, 0x7f040538, 0x7f040539, 0x7f04053a, 0x7f04053f, 0x7f040540, 0x7f040541};
    public static int[] styleable120 = new int[] {0x7f040457, 0x7f040458, 0x7f040459};
    /**
     * Ten entries, all named by styleable121Attr0 through Attr9. Position 4 holds 0x7f04005c.
     */
    public static int[] styleable121 = new int[] {0x101011f, 0x7f040024, 0x7f040041, 0x7f040059, 0x7f04005c, 0x7f04005d, 0x7f0401bb, 0x7f040347, 0x7f04042f, 0x7f040437};
    public static int[] styleable122 = new int[] {0x10100b2, 0x1010176, 0x101017b, 0x1010262, 0x7f0403cb};
    public static int[] styleable123 = new int[] {0x10100d0, 0x7f040148};
    public static int[] styleable124 = new int[] {0x101011c, 0x1010194, 0x1010195, 0x1010196, 0x101030c, 0x101030d};
    public static int[] styleable125 = new int[] {0x1010199};
    public static int[] styleable126 = new int[] {0x7f040185};
    public static int[] styleable127 = new int[] {0x1010124, 0x1010125, 0x1010142, 0x7f040448, 0x7f040462, 0x7f040494, 0x7f040495, 0x7f040499, 0x7f04050a, 0x7f04050b, 0x7f04050c, 0x7f040537, 0x7f040543, 0x7f040544};
    public static int[] styleable128 = new int[] {0x7f040553};
    public static int[] styleable129 = new int[] {0x1010002, 0x10100f2, 0x101014f};
    public static int[] styleable130 = new int[] {0x7f04049c, 0x7f04049d, 0x7f04049e, 0x7f04049f, 0x7f0404a0, 0x7f0404a1, 0x7f0404a2, 0x7f0404a3, 0x7f0404a4, 0x7f0404a5, 0x7f0404a6, 0x7f0404a7, 0x7f0404a8, 0x7f0404a9, 0x7f0404aa, 0x7f0404ab, 0x7f0404ac, 0x7f0404ad, 0x7f0404ae, 0x7f0404af, 0x7f0404b0, 0x7f0404b1, 0x7f0404b3, 0x7f0404b4, 0x7f0404b6, 0x7f0404b7, 0x7f0404b8};
    /**
     * Sixteen entries, and styleable131 fields cover positions 0 to 10, 12 and 14. Positions 11,
     * 13 and 15 have no field.
     */
    public static int[] styleable131 = new int[] {0x1010095, 0x1010096, 0x1010097, 0x1010098, 0x101009a, 0x101009b, 0x1010161, 0x1010162, 0x1010163, 0x1010164, 0x10103ac, 0x1010585, 0x7f040223, 0x7f04022d, 0x7f0404bd, 0x7f0404f4};
    public static int[] styleable132 = new int[] {0x7f0404ef};
    /**
     * 74 entries, indexed by styleable133Attr0 through Attr61 and Attr64 through Attr73. Position
     * 62 is 0x7f04042f and position 63 is 0x7f040437, neither of which has a field.
     */
    public static int[] styleable133 = new int[] {0x101000e, 0x101009a, 0x101011f, 0x101013f, 0x1010150, 0x1010157, 0x101015a, 0x7f04008a, 0x7f04008b, 0x7f04008c, 0x7f04008d, 0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040091, 0x7f040092, 0x7f040093, 0x7f040094, 0x7f040168, 0x7f040169, 0x7f04016a, 0x7f04016b, 0x7f04016c, 0x7f04016d, 0x7f040170, 0x7f040171, 0x7f0401c3, 0x7f0401c4, 0x7f0401c5, 0x7f0401c6, 0x7f0401c7, 0x7f0401c8, 0x7f0401c9, 0x7f0401ca, 0x7f0401d1, 0x7f0401d2, 0x7f0401d3, 0x7f0401d4, 0x7f0401d5, 0x7f0401d6, 0x7f0401d8, 0x7f0401d9, 0x7f0401dc, 0x7f040247, 0x7f040248, 0x7f040249, 0x7f04024a, 0x7f040250, 0x7f040251, 0x7f040252, 0x7f040253, 0x7f0403b5, 0x7f0403b6, 0x7f0403b7, 0x7f0403b8, 0x7f0403b9, 0x7f0403c4, 0x7f0403c5, 0x7f0403c6, 0x7f0403d8, 0x7f0403d9, 0x7f0403da, 0x7f04042f, 0x7f040437, 0x7f04046b, 0x7f04046c, 0x7f04046d, 0x7f04046e, 0x7f04046f, 0x7f040470, 0x7f040471, 0x7f04048c, 0x7f04048d, 0x7f04048e};
    /**
     * Three entries, read through styleable134Attr0 to Attr2.
     */
    public static int[] styleable134 = new int[] {0x1010034, 0x7f0401cb, 0x7f0401cc};
    public static int[] styleable135 = new int[] {0x10100af, 0x1010140, 0x7f04009c, 0x7f0400f7, 0x7f0400f8, 0x7f04014b, 0x7f04014c, 0x7f04014d, 0x7f04014e, 0x7f04014f, 0x7f040150, 0x7f04030f, 0x7f040311, 0x7f040348, 0x7f040352, 0x7f040391, 0x7f040392, 0x7f0403cb, 0x7f040487, 0x7f040489, 0x7f04048a, 0x7f04051b, 0x7f04051f, 0x7f040520, 0x7f040521, 0x7f040522, 0x7f040523, 0x7f040524, 0x7f040526, 0x7f040527};
    public static int[] styleable136 = new int[] {0x1010034, 0x1010098, 0x10100d5, 0x10100f6, 0x101013f, 0x1010140, 0x101014f, 0x7f04005c, 0x7f040444};
    public static int[] styleable137 = new int[] {0x1010320, 0x1010321, 0x1010322, 0x1010323, 0x1010324, 0x1010325, 0x1010326, 0x1010327, 0x1010328, 0x10103fa, 0x1010440, 0x7f040545};
    public static int[] styleable138 = new int[] {0x10100d0, 0x7f040051, 0x7f040144, 0x7f040145, 0x7f0401b5, 0x7f0402a8, 0x7f040387, 0x7f0403ba, 0x7f04046a, 0x7f040546, 0x7f040548};
    public static int[] styleable139 = new int[] {0x7f040148, 0x7f04040e, 0x7f04040f, 0x7f040410, 0x7f040411};
    public static int[] styleable140 = new int[] {0x1010000, 0x10100da, 0x7f0403ab, 0x7f0403ae, 0x7f0404fe};
    public static int[] styleable141 = new int[] {0x10100d4, 0x7f04005c, 0x7f04005d};
    public static int[] styleable142 = new int[] {0x10100c4};
    /**
     * The last array has three entries, and no field in this class indexes it.
     */
    public static int[] styleable143 = new int[] {0x10100d0, 0x10100f2, 0x10100f3};
}
