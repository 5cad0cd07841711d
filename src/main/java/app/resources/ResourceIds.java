/*
 * Holds fixed sets of integer ids as public static arrays, plus int constants that each give one
 * position inside one of those sets, so a reader fetches a single entry as attrsN[attrsNIndexK]
 * instead of searching the array. There are no methods and no state besides these fields: the
 * arrays are built once when the class initializes, while each index constant is a compile-time
 * constant that javac copies into the classes that read it. A position constant is valid only
 * against its own set, because the same id often sits at different positions in different sets;
 * for example 2130968961 is attrs1[12] but attrs11[3]. Inserting, removing or reordering ids in a
 * set therefore means updating each constant for that set and recompiling every class that reads
 * those constants.
 */
package app.resources;

/**
 * Attribute id sets and the positions of single attributes inside them.
 * A constant named {@code attrsNIndexK} is the position K inside the set {@code attrsN}.
 */
public final class ResourceIds {
    /**
     * Twenty-nine ids at positions 0 to 28, in ascending order. No position constant in this class
     * refers to attrs1, so any reader indexes it with its own numbers. As with every array field
     * here, final fixes only the reference: an element can still be overwritten, and the change is
     * then seen by every reader of attrs1.
     */
    public static final int[] attrs1 = new int[] {2130968644, 2130968651, 2130968652, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968896, 2130968924, 2130968925, 2130968961, 2130969108, 2130969116, 2130969123, 2130969124, 2130969128, 2130969147, 2130969169, 2130969295, 2130969362, 2130969448, 2130969469, 2130969470, 2130969589, 2130969592, 2130969690, 2130969700};
    /**
     * A single id, so 0 is the only valid position and attrs2[1] throws
     * ArrayIndexOutOfBoundsException. The same id also opens attrs40 and attrs62, each a separate
     * array object, so a write to one leaves the others unchanged.
     */
    public static final int[] attrs2 = new int[] {16842931};
    /**
     * The id here is also attrs25[0] but attrs121[3], which shows why a position must always be
     * read against the set it was taken from.
     */
    public static final int[] attrs3 = new int[] {16843071};
    /**
     * An empty, non-null array: its length is 0, a loop over it runs no iterations, and any index,
     * including 0, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrs4 = new int[] {};
    /**
     * Shares its first two ids with attrs1 at the same positions, but position 2 already differs
     * (2130968796 here, 2130968652 in attrs1), so positions taken from attrs1 beyond 1 do not
     * carry over to this set.
     */
    public static final int[] attrs5 = new int[] {2130968644, 2130968651, 2130968796, 2130969108, 2130969592, 2130969700};
    public static final int[] attrs6 = new int[] {2130968981, 2130969156};
    /**
     * Eight ids at positions 0 to 7. Its first id, 16842994, sits at position 1 in both attrs114
     * and attrs128.
     */
    public static final int[] attrs7 = new int[] {16842994, 2130968721, 2130968722, 2130969283, 2130969284, 2130969358, 2130969549, 2130969552};
    /**
     * Holds the same six ids in the same order as attrs109, but the two fields are distinct
     * arrays: attrs8 == attrs109 is false while java.util.Arrays.equals returns true, and a write
     * to one array does not show in the other.
     */
    public static final int[] attrs8 = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * attrs9[1], attrs10[0] and attrs110[0] all hold 16843161; each lookup still needs the
     * position that belongs to its own array.
     */
    public static final int[] attrs9 = new int[] {16842960, 16843161};
    public static final int[] attrs10 = new int[] {16843161, 16843849, 16843850, 16843851};
    /**
     * Eight ids; the constants attrs11Index0 through attrs11Index7 cover every position, so each
     * id in this set has a named position.
     */
    public static final int[] attrs11 = new int[] {16842964, 16843919, 16844096, 2130968961, 2130968982, 2130969273, 2130969274, 2130969583};
    /**
     * Looks up 2130968757: attrs26 holds 42 ids at positions 0 to 41, and the entry at 11 is the
     * twelfth id counted from the front. The constants for one set are interleaved with those of
     * other sets rather than grouped, so search by the attrs26 prefix to see all of them before
     * changing any.
     */
    public static final int attrs26Index11 = 11;

    /**
     * attrs31[5] is 2130968986; attrs31 has 17 ids, so valid positions run from 0 to 16.
     */
    public static final int attrs31Index5 = 5;

    /**
     * attrs70[1] is 2130968900; position 0 of attrs70, which holds 16843277, has no constant in
     * this class.
     */
    public static final int attrs70Index1 = 1;

    /**
     * attrs115[8] is 2130969610. For positions 0 to 22 of attrs115 the id equals 2130969602 plus
     * the position, so 8 gives 2130969610, but that rule stops holding at 23, where the next id is
     * 2130969626.
     */
    public static final int attrs115Index8 = 8;

    /**
     * attrs118[17] is 2130968884, inside the run of six ids 2130968881 to 2130968886 that fills
     * positions 14 to 19.
     */
    public static final int attrs118Index17 = 17;

    public static final int attrs26Index12 = 12;

    public static final int attrs31Index6 = 6;

    /**
     * attrs47 holds two ids, so this constant and attrs47Index1 together name both of them:
     * 2130969178 at 0 and 2130969277 at 1.
     */
    public static final int attrs47Index0 = 0;

    public static final int attrs70Index2 = 2;

    public static final int attrs115Index9 = 9;

    public static final int attrs118Index18 = 18;

    public static final int attrs26Index13 = 13;

    public static final int attrs31Index7 = 7;

    public static final int attrs47Index1 = 1;

    public static final int attrs70Index3 = 3;

    public static final int attrs115Index10 = 10;

    public static final int attrs118Index19 = 19;

    /**
     * attrs19 has seven ids and constants exist for positions 0 through 6, so every entry has a
     * name; attrs19[0] is 2130968645.
     */
    public static final int attrs19Index0 = 0;

    public static final int attrs26Index14 = 14;

    public static final int attrs31Index8 = 8;

    public static final int attrs70Index4 = 4;

    public static final int attrs115Index11 = 11;

    public static final int attrs118Index20 = 20;

    public static final int attrs19Index1 = 1;

    public static final int attrs26Index15 = 15;

    public static final int attrs31Index9 = 9;

    public static final int attrs70Index6 = 6;

    /**
     * attrs95 holds only 2130969322, which is also attrs30[1], so this 0 must not be applied to
     * attrs30.
     */
    public static final int attrs95Index0 = 0;

    public static final int attrs115Index12 = 12;

    public static final int attrs118Index21 = 21;

    public static final int attrs19Index2 = 2;

    public static final int attrs26Index16 = 16;

    public static final int attrs31Index10 = 10;

    public static final int attrs70Index7 = 7;

    public static final int attrs115Index13 = 13;

    public static final int attrs118Index22 = 22;

    public static final int attrs19Index3 = 3;

    public static final int attrs26Index17 = 17;

    public static final int attrs31Index11 = 11;

    /**
     * attrs50 has three ids and its constants cover positions 0, 1 and 2; attrs50[0] is 16843017.
     */
    public static final int attrs50Index0 = 0;

    public static final int attrs70Index8 = 8;

    public static final int attrs115Index14 = 14;

    public static final int attrs118Index23 = 23;

    public static final int attrs19Index4 = 4;

    public static final int attrs26Index18 = 18;

    public static final int attrs31Index12 = 12;

    public static final int attrs50Index1 = 1;

    public static final int attrs70Index9 = 9;

    public static final int attrs115Index15 = 15;

    public static final int attrs118Index24 = 24;

    public static final int attrs19Index5 = 5;

    public static final int attrs26Index19 = 19;

    public static final int attrs31Index13 = 13;

    public static final int attrs50Index2 = 2;

    public static final int attrs115Index16 = 16;

    public static final int attrs118Index25 = 25;

    public static final int attrs19Index6 = 6;

    public static final int attrs26Index20 = 20;

    public static final int attrs31Index14 = 14;

    /**
     * attrs71 has ten ids at positions 0 to 9, and each of those positions has a constant.
     */
    public static final int attrs71Index0 = 0;

    public static final int attrs115Index17 = 17;

    public static final int attrs118Index26 = 26;

    public static final int attrs26Index21 = 21;

    public static final int attrs31Index15 = 15;

    public static final int attrs71Index1 = 1;

    /**
     * attrs100 holds the single id 2130968681, so 0 is its only valid position.
     */
    public static final int attrs100Index0 = 0;

    public static final int attrs115Index18 = 18;

    public static final int attrs118Index27 = 27;

    public static final int attrs26Index22 = 22;

    public static final int attrs31Index16 = 16;

    public static final int attrs71Index2 = 2;

    public static final int attrs115Index19 = 19;

    public static final int attrs118Index28 = 28;

    public static final int attrs26Index23 = 23;

    public static final int attrs71Index3 = 3;

    public static final int attrs115Index20 = 20;

    public static final int attrs118Index29 = 29;

    /**
     * attrs22 has twelve ids and its constants cover positions 0 to 11; attrs22[0] is 2130968653,
     * which is also attrs21[0] but attrs23[1].
     */
    public static final int attrs22Index0 = 0;

    public static final int attrs26Index24 = 24;

    /**
     * attrs32 holds two ids, 2130969204 at 0 and 2130969205 at 1, and both positions are named by
     * constants.
     */
    public static final int attrs32Index0 = 0;

    public static final int attrs71Index4 = 4;

    /**
     * attrs102 has ten ids; 2130968870 to 2130968874 fill positions 0 to 4 and 2130968876 to
     * 2130968880 fill 5 to 9, so from position 5 on the id is 2130968871 plus the position rather
     * than 2130968870 plus it.
     */
    public static final int attrs102Index0 = 0;

    public static final int attrs115Index21 = 21;

    /**
     * attrs118[30] is 2130968977 while attrs118[31] is 2130968979, so neighbouring positions do
     * not imply neighbouring ids.
     */
    public static final int attrs118Index30 = 30;

    public static final int attrs22Index1 = 1;

    public static final int attrs26Index25 = 25;

    public static final int attrs32Index1 = 1;

    public static final int attrs71Index5 = 5;

    public static final int attrs102Index1 = 1;

    public static final int attrs115Index22 = 22;

    public static final int attrs118Index31 = 31;

    public static final int attrs22Index2 = 2;

    public static final int attrs26Index26 = 26;

    public static final int attrs71Index6 = 6;

    public static final int attrs102Index2 = 2;

    public static final int attrs115Index23 = 23;

    public static final int attrs118Index32 = 32;

    public static final int attrs22Index3 = 3;

    public static final int attrs26Index27 = 27;

    public static final int attrs71Index7 = 7;

    public static final int attrs102Index3 = 3;

    public static final int attrs115Index24 = 24;

    public static final int attrs118Index33 = 33;

    public static final int attrs22Index4 = 4;

    public static final int attrs26Index28 = 28;

    public static final int attrs71Index8 = 8;

    public static final int attrs102Index4 = 4;

    public static final int attrs115Index25 = 25;

    public static final int attrs118Index34 = 34;

    public static final int attrs22Index5 = 5;

    public static final int attrs26Index29 = 29;

    public static final int attrs71Index9 = 9;

    public static final int attrs102Index5 = 5;

    public static final int attrs118Index35 = 35;

    public static final int attrs22Index6 = 6;

    public static final int attrs26Index30 = 30;

    public static final int attrs102Index6 = 6;

    /**
     * attrs116 has sixteen ids at positions 0 to 15, but constants exist only for positions 0 to
     * 10, 12 and 14.
     */
    public static final int attrs116Index0 = 0;

    public static final int attrs118Index36 = 36;

    public static final int attrs22Index7 = 7;

    public static final int attrs26Index31 = 31;

    public static final int attrs102Index7 = 7;

    public static final int attrs116Index1 = 1;

    public static final int attrs118Index37 = 37;

    public static final int attrs22Index8 = 8;

    public static final int attrs26Index32 = 32;

    /**
     * attrs73 and attrs74 hold the same two ids, so attrs73Index0 and attrs74Index0 are both 0 and
     * attrs73Index1 and attrs74Index1 are both 1; the arrays themselves are still separate
     * objects.
     */
    public static final int attrs73Index0 = 0;

    public static final int attrs102Index8 = 8;

    public static final int attrs116Index2 = 2;

    public static final int attrs118Index38 = 38;

    public static final int attrs22Index9 = 9;

    public static final int attrs26Index33 = 33;

    public static final int attrs73Index1 = 1;

    public static final int attrs102Index9 = 9;

    public static final int attrs116Index3 = 3;

    public static final int attrs118Index39 = 39;

    public static final int attrs22Index10 = 10;

    public static final int attrs26Index34 = 34;

    public static final int attrs116Index4 = 4;

    public static final int attrs118Index40 = 40;

    public static final int attrs22Index11 = 11;

    public static final int attrs26Index35 = 35;

    public static final int attrs74Index0 = 0;

    public static final int attrs116Index5 = 5;

    public static final int attrs118Index41 = 41;

    public static final int attrs26Index36 = 36;

    public static final int attrs74Index1 = 1;

    public static final int attrs116Index6 = 6;

    public static final int attrs118Index42 = 42;

    /**
     * attrs23 has thirteen ids at positions 0 to 12; constants exist for 0 through 11, and
     * attrs23[0] is 16843840.
     */
    public static final int attrs23Index0 = 0;

    public static final int attrs26Index37 = 37;

    /**
     * attrs43 has six ids; its constants name positions 0, 2, 3, 4 and 5, and attrs43[0] is
     * 2130968800.
     */
    public static final int attrs43Index0 = 0;

    /**
     * attrs67 holds only 16843296, which sits at attrs101[2], so the 0 here applies to attrs67
     * alone.
     */
    public static final int attrs67Index0 = 0;

    public static final int attrs116Index7 = 7;

    public static final int attrs118Index43 = 43;

    public static final int attrs23Index1 = 1;

    public static final int attrs26Index39 = 39;

    public static final int attrs43Index2 = 2;

    /**
     * attrs75 holds 2130969536 and 2130969539 at 0 and 1; the same pair sits at attrs26[37] and
     * [38], attrs45[13] and [14], and attrs118[53] and [54], so each set needs its own position
     * numbers for them.
     */
    public static final int attrs75Index0 = 0;

    public static final int attrs106Index0 = 0;

    public static final int attrs116Index8 = 8;

    public static final int attrs118Index44 = 44;

    public static final int attrs23Index2 = 2;

    public static final int attrs26Index40 = 40;

    public static final int attrs43Index3 = 3;

    /**
     * attrs68 has 21 ids at positions 0 to 20; constants exist for 0 to 16, 19 and 20.
     */
    public static final int attrs68Index0 = 0;

    public static final int attrs75Index1 = 1;

    public static final int attrs106Index1 = 1;

    public static final int attrs116Index9 = 9;

    public static final int attrs118Index45 = 45;

    public static final int attrs23Index3 = 3;

    public static final int attrs26Index41 = 41;

    public static final int attrs43Index4 = 4;

    public static final int attrs68Index1 = 1;

    public static final int attrs106Index2 = 2;

    public static final int attrs116Index10 = 10;

    public static final int attrs118Index46 = 46;

    public static final int attrs23Index4 = 4;

    public static final int attrs43Index5 = 5;

    public static final int attrs68Index2 = 2;

    public static final int attrs76Index0 = 0;

    public static final int attrs106Index3 = 3;

    /**
     * attrs116[12] is 2130969036, which is attrs17[15], another case where one id has different
     * positions in two sets.
     */
    public static final int attrs116Index12 = 12;

    public static final int attrs118Index47 = 47;

    public static final int attrs23Index5 = 5;

    /**
     * attrs27 has seven ids and constants for all positions 0 to 6; attrs27[0] is 2130968749.
     */
    public static final int attrs27Index0 = 0;

    public static final int attrs68Index3 = 3;

    public static final int attrs76Index1 = 1;

    public static final int attrs106Index4 = 4;

    public static final int attrs116Index14 = 14;

    public static final int attrs118Index48 = 48;

    public static final int attrs23Index6 = 6;

    public static final int attrs27Index1 = 1;

    /**
     * attrs44 starts with 2130968674, the only id in attrs46, so attrs44Index0 and attrs46Index0
     * are both 0, while attrs44Index1 has no counterpart in attrs46.
     */
    public static final int attrs44Index0 = 0;

    public static final int attrs68Index4 = 4;

    public static final int attrs76Index2 = 2;

    public static final int attrs106Index5 = 5;

    public static final int attrs118Index49 = 49;

    public static final int attrs23Index7 = 7;

    public static final int attrs27Index2 = 2;

    public static final int attrs44Index1 = 1;

    public static final int attrs68Index5 = 5;

    public static final int attrs106Index6 = 6;

    /**
     * attrs117 holds the single id 2130969660, so 0 is its only valid position.
     */
    public static final int attrs117Index0 = 0;

    public static final int attrs118Index50 = 50;

    public static final int attrs23Index8 = 8;

    public static final int attrs27Index3 = 3;

    public static final int attrs68Index6 = 6;

    /**
     * attrs77 and attrs76 differ only at position 0 (16842804 against 16843958); positions 1 and 2
     * hold the same two ids in both.
     */
    public static final int attrs77Index0 = 0;

    public static final int attrs106Index7 = 7;

    public static final int attrs118Index51 = 51;

    public static final int attrs23Index9 = 9;

    public static final int attrs27Index4 = 4;

    /**
     * attrs45 has seventeen ids at positions 0 to 16; constants exist for 0 to 12, 15 and 16.
     */
    public static final int attrs45Index0 = 0;

    public static final int attrs68Index7 = 7;

    public static final int attrs77Index1 = 1;

    /**
     * attrs118[0] is 16842766, which also opens attrs45 and attrs80.
     */
    public static final int attrs118Index0 = 0;

    public static final int attrs118Index52 = 52;

    public static final int attrs23Index10 = 10;

    public static final int attrs27Index5 = 5;

    public static final int attrs45Index1 = 1;

    public static final int attrs68Index8 = 8;

    public static final int attrs77Index2 = 2;

    public static final int attrs118Index1 = 1;

    /**
     * attrs118[55] is 2130969571, the first of five consecutive ids 2130969571 to 2130969575 at
     * positions 55 to 59.
     */
    public static final int attrs118Index55 = 55;

    /**
     * attrs11[0] is 16842964, which also opens attrs68, attrs89 and attrs126.
     */
    public static final int attrs11Index0 = 0;

    public static final int attrs23Index11 = 11;

    public static final int attrs27Index6 = 6;

    public static final int attrs45Index2 = 2;

    public static final int attrs68Index9 = 9;

    public static final int attrs118Index2 = 2;

    public static final int attrs118Index56 = 56;

    public static final int attrs11Index1 = 1;

    public static final int attrs45Index3 = 3;

    public static final int attrs68Index10 = 10;

    public static final int attrs118Index3 = 3;

    public static final int attrs118Index57 = 57;

    public static final int attrs11Index2 = 2;

    public static final int attrs45Index4 = 4;

    public static final int attrs68Index11 = 11;

    /**
     * attrs79 holds the single id 2130969361, so 0 is its only valid position.
     */
    public static final int attrs79Index0 = 0;

    public static final int attrs118Index4 = 4;

    public static final int attrs118Index58 = 58;

    public static final int attrs11Index3 = 3;

    /**
     * attrs29 holds 2130968785 at 0 and 2130968788 at 1.
     */
    public static final int attrs29Index0 = 0;

    public static final int attrs45Index5 = 5;

    public static final int attrs68Index12 = 12;

    public static final int attrs118Index5 = 5;

    public static final int attrs118Index59 = 59;

    public static final int attrs11Index4 = 4;

    public static final int attrs26Index0 = 0;

    public static final int attrs29Index1 = 1;

    public static final int attrs45Index6 = 6;

    public static final int attrs68Index13 = 13;

    public static final int attrs118Index6 = 6;

    public static final int attrs118Index60 = 60;

    public static final int attrs11Index5 = 5;

    public static final int attrs26Index1 = 1;

    public static final int attrs45Index7 = 7;

    public static final int attrs68Index14 = 14;

    public static final int attrs118Index7 = 7;

    public static final int attrs118Index61 = 61;

    public static final int attrs11Index6 = 6;

    public static final int attrs26Index2 = 2;

    /**
     * attrs30 has three ids; its position 1, holding 2130969322, is the only id of attrs95.
     */
    public static final int attrs30Index0 = 0;

    public static final int attrs45Index8 = 8;

    public static final int attrs68Index15 = 15;

    public static final int attrs118Index8 = 8;

    public static final int attrs118Index62 = 62;

    public static final int attrs11Index7 = 7;

    public static final int attrs26Index3 = 3;

    public static final int attrs30Index1 = 1;

    public static final int attrs45Index9 = 9;

    public static final int attrs68Index16 = 16;

    /**
     * attrs115[0] is 2130969602; attrs115 has 26 ids and constants for every position 0 to 25.
     */
    public static final int attrs115Index0 = 0;

    public static final int attrs118Index9 = 9;

    public static final int attrs26Index4 = 4;

    public static final int attrs30Index2 = 2;

    public static final int attrs45Index10 = 10;

    /**
     * attrs68[19] is 2130969585 and attrs68[20] is 2130969586; positions 17 and 18, holding
     * 2130969536 and 2130969539, have no constants in this class.
     */
    public static final int attrs68Index19 = 19;

    public static final int attrs115Index1 = 1;

    public static final int attrs118Index10 = 10;

    /**
     * attrs119 has three ids with 16842804 at 0, the same id that opens attrs16, attrs17, attrs26,
     * attrs77 and attrs121.
     */
    public static final int attrs119Index0 = 0;

    public static final int attrs26Index5 = 5;

    public static final int attrs45Index11 = 11;

    public static final int attrs68Index20 = 20;

    public static final int attrs115Index2 = 2;

    public static final int attrs118Index11 = 11;

    public static final int attrs119Index1 = 1;

    /**
     * attrs13 holds 2130969267 at 0 and 2130969268 at 1.
     */
    public static final int attrs13Index0 = 0;

    public static final int attrs26Index6 = 6;

    public static final int attrs31Index0 = 0;

    public static final int attrs45Index12 = 12;

    public static final int attrs115Index3 = 3;

    public static final int attrs118Index12 = 12;

    public static final int attrs119Index2 = 2;

    public static final int attrs13Index1 = 1;

    public static final int attrs26Index7 = 7;

    public static final int attrs31Index1 = 1;

    /**
     * attrs45[15] is 2130969546, which is attrs26[39] and attrs43[4].
     */
    public static final int attrs45Index15 = 15;

    /**
     * attrs69 has three ids; its 2130969534 and 2130969554 sit at attrs27[4] and attrs27[6], so
     * the constants for attrs69 cannot be reused on attrs27.
     */
    public static final int attrs69Index0 = 0;

    public static final int attrs115Index4 = 4;

    public static final int attrs118Index13 = 13;

    public static final int attrs26Index8 = 8;

    public static final int attrs31Index2 = 2;

    public static final int attrs45Index16 = 16;

    public static final int attrs69Index1 = 1;

    public static final int attrs115Index5 = 5;

    public static final int attrs118Index14 = 14;

    public static final int attrs26Index9 = 9;

    public static final int attrs31Index3 = 3;

    public static final int attrs69Index2 = 2;

    public static final int attrs115Index6 = 6;

    public static final int attrs118Index15 = 15;

    public static final int attrs26Index10 = 10;

    public static final int attrs31Index4 = 4;

    /**
     * attrs46 holds only 2130968674, so 0 is its one valid position.
     */
    public static final int attrs46Index0 = 0;

    public static final int attrs115Index7 = 7;

    /**
     * attrs118[16] is 2130968883. Constants for attrs118 name positions 0 to 52 and 55 to 62 of
     * its 63 ids.
     */
    public static final int attrs118Index16 = 16;

    /**
     * Four ids at positions 0 to 3; no constant in this class names a position in attrs12.
     */
    public static final int[] attrs12 = new int[] {2130969577, 2130969578, 2130969580, 2130969581};
    public static final int[] attrs13 = new int[] {2130969267, 2130969268};
    public static final int[] attrs14 = new int[] {16843033, 2130969568, 2130969688, 2130969689};
    public static final int[] attrs15 = new int[] {16843074, 2130969683, 2130969684, 2130969685};
    public static final int[] attrs16 = new int[] {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] attrs17 = new int[] {16842804, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968945, 2130968946, 2130968947, 2130968948, 2130968950, 2130968951, 2130968952, 2130968953, 2130969010, 2130969036, 2130969045, 2130969192, 2130969276, 2130969634, 2130969662};
    /**
     * No constant in this class names a position in attrs18. Its ids ascend, so
     * java.util.Arrays.binarySearch, which requires sorted input, finds an id's position here; an
     * id inserted out of order would break that.
     */
    public static final int[] attrs18 = new int[] {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968637, 2130968686, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968724, 2130968725, 2130968747, 2130968756, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968818, 2130968819, 2130968826, 2130968868, 2130968921, 2130968922, 2130968923, 2130968926, 2130968928, 2130968955, 2130968956, 2130968958, 2130968959, 2130968960, 2130969123, 2130969139, 2130969279, 2130969280, 2130969281, 2130969282, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969401, 2130969402, 2130969403, 2130969447, 2130969449, 2130969475, 2130969477, 2130969478, 2130969479, 2130969525, 2130969527, 2130969528, 2130969529, 2130969564, 2130969565, 2130969600, 2130969645, 2130969647, 2130969648, 2130969649, 2130969651, 2130969652, 2130969653, 2130969654, 2130969657, 2130969658, 2130969702, 2130969703, 2130969704, 2130969705, 2130969747, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765};
    public static final int[] attrs19 = new int[] {2130968645, 2130968655, 2130968657, 2130969126, 2130969330, 2130969367, 2130969745};
    public static final int[] attrs20 = new int[] {16843065, 2130969114, 2130969148, 2130969339, 2130969542, 2130969544, 2130969712, 2130969715, 2130969717};
    public static final int[] attrs21 = new int[] {2130968653, 2130968961, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130969117, 2130969394, 2130969396, 2130969397};
    public static final int[] attrs22 = new int[] {2130968653, 2130968961, 2130969161, 2130969164, 2130969166, 2130969167, 2130969170, 2130969182, 2130969183, 2130969184, 2130969191, 2130969337};
    public static final int[] attrs23 = new int[] {16843840, 2130968653, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968682, 2130968683, 2130968684, 2130969050, 2130969536, 2130969539};
    public static final int[] attrs24 = new int[] {2130968620};
    public static final int[] attrs25 = new int[] {16843071, 16843072, 2130968736, 2130968737, 2130968738, 2130968741, 2130968742, 2130968744, 2130968859, 2130968860, 2130968862, 2130968863, 2130968865};
    /**
     * Forty-two ids at positions 0 to 41, in ascending order; constants name positions 0 to 37,
     * 39, 40 and 41. Adding an id in order shifts every later position by one, so each attrs26
     * constant at or past the insertion point must grow by one.
     */
    public static final int[] attrs26 = new int[] {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968750, 2130968751, 2130968754, 2130968755, 2130968757, 2130968758, 2130968759, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968772, 2130968773, 2130968774, 2130968776, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968972, 2130969115, 2130969129, 2130969133, 2130969493, 2130969536, 2130969539, 2130969546, 2130969659, 2130969663};
    public static final int[] attrs27 = new int[] {2130968749, 2130968768, 2130968769, 2130968770, 2130969534, 2130969553, 2130969554};
    public static final int[] attrs28 = new int[] {2130969149, 2130969151, 2130969152};
    public static final int[] attrs29 = new int[] {2130968785, 2130968788};
    public static final int[] attrs30 = new int[] {2130968786, 2130969322, 2130969535};
    /**
     * Seventeen ids at positions 0 to 16, and each position has a constant, for example
     * attrs31Index16 for 2130969701.
     */
    public static final int[] attrs31 = new int[] {2130968801, 2130968802, 2130968866, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130969333, 2130969515, 2130969517, 2130969584, 2130969690, 2130969691, 2130969701};
    public static final int[] attrs32 = new int[] {2130969204, 2130969205};
    public static final int[] attrs33 = new int[] {16843173, 16843551, 2130968621};
    public static final int[] attrs34 = new int[] {16843015, 2130968719, 2130968726, 2130968727};
    /**
     * attrs38 holds the same ids as this set plus 16843189, 16843190 and 2130968916, and lacks
     * 2130969748, so positions drift apart: 2130968625 is attrs35[27] but attrs38[29].
     */
    public static final int[] attrs35 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968625, 2130968659, 2130968660, 2130968661, 2130968746, 2130968848, 2130968849, 2130968944, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969352, 2130969353, 2130969409, 2130969418, 2130969721, 2130969723, 2130969748};
    public static final int[] attrs36 = new int[] {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968659, 2130968660, 2130968661, 2130968746, 2130968845, 2130968848, 2130968849, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969198, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969263};
    public static final int[] attrs37 = new int[] {2130968851, 2130969422};
    /**
     * The two extra ids 16843189 and 16843190 at positions 13 and 14 push every later id two
     * places further than in attrs35; no constant in this class names a position in either set.
     */
    public static final int[] attrs38 = new int[] {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968625, 2130968659, 2130968660, 2130968661, 2130968746, 2130968848, 2130968849, 2130968916, 2130968944, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969352, 2130969353, 2130969409, 2130969418, 2130969721, 2130969723};
    public static final int[] attrs39 = new int[] {2130969188, 2130969582};
    public static final int[] attrs40 = new int[] {16842931, 2130969201, 2130969202, 2130969203, 2130969251, 2130969261, 2130969262};
    public static final int[] attrs41 = new int[] {2130968636, 2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968897, 2130968898};
    public static final int[] attrs42 = new int[] {2130968632, 2130968634, 2130968658, 2130968804, 2130968949, 2130969049, 2130969563, 2130969666};
    public static final int[] attrs43 = new int[] {2130968800, 2130968961, 2130968991, 2130969115, 2130969546, 2130969550};
    public static final int[] attrs44 = new int[] {2130968674, 2130968675};
    public static final int[] attrs45 = new int[] {16842766, 2130968653, 2130968654, 2130968685, 2130968961, 2130968972, 2130968999, 2130969000, 2130969115, 2130969127, 2130969332, 2130969468, 2130969493, 2130969536, 2130969539, 2130969546, 2130969738};
    public static final int[] attrs46 = new int[] {2130968674};
    public static final int[] attrs47 = new int[] {2130969178, 2130969277};
    public static final int[] attrs48 = new int[] {2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043};
    public static final int[] attrs49 = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130969035, 2130969044, 2130969045, 2130969046, 2130969729};
    public static final int[] attrs50 = new int[] {16843017, 16843264, 2130969047};
    public static final int[] attrs51 = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrs52 = new int[] {16843173, 16844052};
    public static final int[] attrs53 = new int[] {2130968623, 2130968702, 2130968867, 2130968887, 2130969389, 2130969494, 2130969495, 2130969513, 2130969750};
    public static final int[] attrs54 = new int[] {2130969394, 2130969396, 2130969397};
    public static final int[] attrs55 = new int[] {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968889, 2130969048, 2130969352, 2130969354, 2130969721, 2130969723};
    /**
     * The first sixteen ids match attrs58 position by position, but after them this set runs
     * 2130969752 to 2130969755, so 2130969752 is attrs56[16] but attrs58[17].
     */
    public static final int[] attrs56 = new int[] {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968889, 2130969048, 2130969352, 2130969354, 2130969721, 2130969723, 2130969752, 2130969753, 2130969754, 2130969755};
    public static final int[] attrs57 = new int[] {2130968889, 2130968944, 2130969048, 2130969186, 2130969354, 2130969409, 2130969412, 2130969413, 2130969414, 2130969415, 2130969555, 2130969721};
    /**
     * Ends with 2130969751 at position 16, the id that attrs56 does not contain, which shifts
     * 2130969752 to 2130969754 one place later than in attrs56.
     */
    public static final int[] attrs58 = new int[] {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968889, 2130969048, 2130969352, 2130969354, 2130969721, 2130969723, 2130969751, 2130969752, 2130969753, 2130969754};
    public static final int[] attrs59 = new int[] {2130969048, 2130969354, 2130969355, 2130969356, 2130969371, 2130969373, 2130969374, 2130969725, 2130969726, 2130969727};
    public static final int[] attrs60 = new int[] {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968659, 2130968660, 2130968661, 2130968746, 2130968848, 2130968849, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969331, 2130969335, 2130969338, 2130969342};
    public static final int[] attrs61 = new int[] {16842927, 16842948, 16843046, 16843047, 16843048, 2130968925, 2130968927, 2130969336, 2130969545};
    public static final int[] attrs62 = new int[] {16842931, 16842996, 16842997, 16843137};
    public static final int[] attrs63 = new int[] {2130969146, 2130969150};
    public static final int[] attrs64 = new int[] {16843436, 16843437};
    public static final int[] attrs65 = new int[] {2130968646, 2130968647, 2130968648, 2130968649};
    public static final int[] attrs66 = new int[] {2130969299, 2130969300, 2130969301, 2130969302, 2130969303};
    public static final int[] attrs67 = new int[] {16843296};
    public static final int[] attrs68 = new int[] {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968653, 2130968654, 2130968875, 2130968961, 2130969128, 2130969130, 2130969131, 2130969132, 2130969134, 2130969135, 2130969493, 2130969536, 2130969539, 2130969585, 2130969586};
    public static final int[] attrs69 = new int[] {2130968748, 2130969534, 2130969554};
    /**
     * Ten ids; constants name positions 1 to 4 and 6 to 9, while position 0 (16843277) and
     * position 5 (2130969366) have none.
     */
    public static final int[] attrs70 = new int[] {16843277, 2130968900, 2130968901, 2130968902, 2130968903, 2130969366, 2130969476, 2130969766, 2130969767, 2130969768};
    public static final int[] attrs71 = new int[] {16843191, 16843192, 16843193, 16843194, 2130969162, 2130969171, 2130969172, 2130969179, 2130969180, 2130969184};
    public static final int[] attrs72 = new int[] {16843237, 2130968740, 2130968750, 2130968752, 2130968753, 2130968754, 2130969493, 2130969536, 2130969539, 2130969579, 2130969585, 2130969586};
    public static final int[] attrs73 = new int[] {2130968726, 2130969741};
    public static final int[] attrs74 = new int[] {2130968726, 2130969741};
    public static final int[] attrs75 = new int[] {2130969536, 2130969539};
    /**
     * Three ids, all with constants; 16844159 and 2130969276 at positions 1 and 2 also sit at the
     * same positions in attrs77.
     */
    public static final int[] attrs76 = new int[] {16843958, 16844159, 2130969276};
    public static final int[] attrs77 = new int[] {16842804, 16844159, 2130969276};
    public static final int[] attrs78 = new int[] {2130968787, 2130969187};
    public static final int[] attrs79 = new int[] {2130969361};
    public static final int[] attrs80 = new int[] {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] attrs81 = new int[] {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968610, 2130968612, 2130968622, 2130968852, 2130969134, 2130969135, 2130969370, 2130969543, 2130969707};
    public static final int[] attrs82 = new int[] {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969467, 2130969587};
    public static final int[] attrs83 = new int[] {2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348};
    public static final int[] attrs84 = new int[] {2130968625, 2130968944, 2130969351, 2130969353, 2130969409, 2130969721};
    public static final int[] attrs85 = new int[] {2130969372, 2130969375};
    public static final int[] attrs86 = new int[] {2130968628, 2130968888, 2130969198, 2130969349, 2130969352, 2130969547};
    public static final int[] attrs87 = new int[] {2130968906, 2130969199};
    public static final int[] attrs88 = new int[] {2130969631, 2130969632, 2130969633};
    public static final int[] attrs89 = new int[] {16842964, 16842973, 16843039, 2130968961, 2130969105, 2130969161, 2130969163, 2130969165, 2130969166, 2130969167, 2130969168, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969181, 2130969184, 2130969337, 2130969536, 2130969539};
    public static final int[] attrs90 = new int[] {2130968784, 2130969630};
    public static final int[] attrs91 = new int[] {2130968941, 2130968942, 2130968943, 2130969275, 2130969327, 2130969334, 2130969357, 2130969364, 2130969376, 2130969708, 2130969709, 2130969710};
    public static final int[] attrs92 = new int[] {16843126, 16843465, 2130969388};
    public static final int[] attrs93 = new int[] {2130969576};
    public static final int[] attrs94 = new int[] {16842972, 16843551, 2130969240, 2130969352, 2130969748};
    public static final int[] attrs95 = new int[] {2130969322};
    public static final int[] attrs96 = new int[] {2130969340, 2130969743};
    public static final int[] attrs97 = new int[] {2130969393, 2130969399};
    public static final int[] attrs98 = new int[] {16842948, 16842987, 16842993, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969200, 2130969491, 2130969562, 2130969569};
    public static final int[] attrs99 = new int[] {2130969157};
    public static final int[] attrs100 = new int[] {2130968681};
    public static final int[] attrs101 = new int[] {16842970, 16843039, 16843296, 16843364, 2130968789, 2130968844, 2130968907, 2130969051, 2130969136, 2130969197, 2130969471, 2130969472, 2130969518, 2130969519, 2130969588, 2130969596, 2130969749};
    public static final int[] attrs102 = new int[] {2130968870, 2130968871, 2130968872, 2130968873, 2130968874, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880};
    public static final int[] attrs103 = new int[] {2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130969536, 2130969539, 2130969585, 2130969586};
    public static final int[] attrs104 = new int[] {16842766, 16842788, 16843078, 16843486, 16843487, 2130969103, 2130969104, 2130969189, 2130969190, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969680, 2130969681, 2130969682, 2130969686, 2130969712, 2130969713, 2130969714, 2130969716};
    public static final int[] attrs105 = new int[] {2130969559, 2130969560, 2130969561};
    public static final int[] attrs106 = new int[] {16843039, 2130968611, 2130968626, 2130968650, 2130968653, 2130968654, 2130968961, 2130969328};
    public static final int[] attrs107 = new int[] {16842930, 16843126, 16843131, 16843362, 2130969448};
    public static final int[] attrs108 = new int[] {16842960, 2130968850};
    /**
     * Same ids and order as attrs8 in a separate array, so a write to either one is not visible
     * through the other.
     */
    public static final int[] attrs109 = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrs110 = new int[] {16843161};
    public static final int[] attrs111 = new int[] {2130968913};
    public static final int[] attrs112 = new int[] {16843044, 16843045, 16843074, 2130969548, 2130969566, 2130969598, 2130969599, 2130969601, 2130969672, 2130969673, 2130969674, 2130969711, 2130969718, 2130969719};
    /**
     * Holds 2130969741 alone, the id found at position 1 of both attrs73 and attrs74.
     */
    public static final int[] attrs113 = new int[] {2130969741};
    public static final int[] attrs114 = new int[] {16842754, 16842994, 16843087};
    /**
     * Twenty-six ids; positions 0 to 22 hold the consecutive ids 2130969602 to 2130969624, and
     * positions 23 to 25 hold 2130969626 to 2130969628.
     */
    public static final int[] attrs115 = new int[] {2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969624, 2130969626, 2130969627, 2130969628};
    public static final int[] attrs116 = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969036, 2130969045, 2130969634, 2130969662};
    public static final int[] attrs117 = new int[] {2130969660};
    /**
     * Sixty-three ids at positions 0 to 62, in ascending order, the set with the most position
     * constants in this class; 16842766, 16842906 and 16843088 fill positions 0 to 2 ahead of the
     * larger ids.
     */
    public static final int[] attrs118 = new int[] {16842766, 16842906, 16843088, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968979, 2130968980, 2130968983, 2130969110, 2130969111, 2130969112, 2130969113, 2130969119, 2130969120, 2130969121, 2130969122, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969419, 2130969420, 2130969421, 2130969464, 2130969465, 2130969466, 2130969536, 2130969539, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969593, 2130969594, 2130969595};
    /**
     * Three ids, each position named by a constant; attrs119[1] is 2130968970 and attrs119[2] is
     * 2130968971.
     */
    public static final int[] attrs119 = new int[] {16842804, 2130968970, 2130968971};
    public static final int[] attrs120 = new int[] {16842927, 16843072, 2130968720, 2130968798, 2130968799, 2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130969295, 2130969296, 2130969329, 2130969337, 2130969359, 2130969360, 2130969448, 2130969589, 2130969590, 2130969591, 2130969690, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699};
    public static final int[] attrs121 = new int[] {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968653};
    public static final int[] attrs122 = new int[] {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] attrs123 = new int[] {16842960, 2130968643, 2130968846, 2130968847, 2130968957, 2130969199, 2130969350, 2130969409, 2130969570, 2130969720, 2130969722};
    public static final int[] attrs124 = new int[] {2130968850, 2130969481, 2130969482, 2130969483, 2130969484};
    public static final int[] attrs125 = new int[] {16842752, 16842970, 2130969395, 2130969398, 2130969664};
    public static final int[] attrs126 = new int[] {16842964, 2130968653, 2130968654};
    /**
     * Holds 16842948 alone; that id opens attrs35, attrs36, attrs38, attrs60 and attrs98 but sits
     * at position 1 of attrs61.
     */
    public static final int[] attrs127 = new int[] {16842948};
    /**
     * Three ids with no position constants in this class; its first id, 16842960, also opens
     * attrs9, attrs108 and attrs123, and attrs128[1] is 16842994.
     */
    public static final int[] attrs128 = new int[] {16842960, 16842994, 16842995};
}
