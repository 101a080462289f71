/*
 * Builds fixed sets of Android Rect tiles, one set for each layout id from 1 to 35, by reading
 * four entries of the static int pool for each Rect's left, top, right and bottom. buildLayout is
 * the only method: it switches on the id and returns a new list of new Rect objects on every call,
 * so nothing it returns is shared between calls. The pool is the one piece of shared state, and
 * every case reads from it by fixed position. Writing to an entry, or inserting or removing one
 * and so shifting later positions, changes each layout that reads an affected position. No call
 * order is needed, because the array literal is the class's only initialisation.
 */
package com.melmetro.android.game.yofinditDreamCartoon;

import android.graphics.Rect;

import java.util.ArrayList;

/**
 * Has no instance state and both members are static with default access, so only code in this
 * package can read the pool or ask for a layout. Pool values run from 0 at position 1 to 319 at
 * position 18, and the pool has 296 entries, at positions 0 to 295.
 */
class TileLayouts
{
	// Shared pool of coordinate values; each layout takes its rectangle edges from it by position.
	static int[] rectIndices = {245,0,308,22,213,26,234,71,48,65,118,106,209,
							83,229,104,294,108,319,148,87,162,141,216,219,50,239,
							185,222,211,214,1,266,134,43,28,111,62,68,27,174,292,
							129,168,76,186,114,78,117,171,282,194,169,249,193,10,
							39,102,142,80,164,112,265,107,146,133,116,176,130,45,
							124,97,153,139,163,44,201,72,226,103,152,40,189,115,
							158,94,136,119,166,159,183,187,197,218,204,274,192,
							317,215,31,21,29,49,4,61,69,93,284,161,88,140,165,
							182,212,179,235,263,316,175,231,33,51,13,36,273,293,
							160,150,250,271,206,224,230,270,300,37,42,18,75,66,
							131,6,297,196,233,210,207,105,248,3,67,110,9,154,32,
							38,101,286,82,314,257,203,202,99,59,198,63,5,64,73,
							318,144,126,109,77,254,306,41,149,95,127,228,181,145,
							170,288,315,242,35,58,232,128,252,132,155,195,172,53,
							238,225,147,85,157,92,121,70,258,283,178,200,236,208,
							123,268,135,199,177,15,55,90,25,244,276,138,57,34,30,
							256,8,301,81,281,122,89,289,52,47,167,125,220,247,151,
							275,311,60,303,290,190,237,240,20,285,120,156,113,143,
							255,188,173,296,17,86,184,291,11,259,304,98,221,205,84,
							54,267,299,287,137,191,223,241,24,251,264,269,74,19,
							260,12,96,56,180,16,91,79,46,227,307};

	// Returns the eight rectangles of the given layout; an unknown id gives an empty list.
	static ArrayList  buildLayout(int layoutId)
	{
		// A raw ArrayList is created on each call, so callers must cast every element to Rect.
		// They may change the list or its rectangles freely, since a later call builds new ones
		// from the pool.
		ArrayList tiles = new ArrayList();

		// Each of ids 1 to 35 has a case that adds exactly eight tiles and ends in break, so no
		// case falls into the next. An id of 0, a negative id or an id above 35 matches no case
		// and reaches the return with the list still empty, not null.
		switch(layoutId)
		{
			// Layout 1 takes most of its edges from scattered positions, including several above
			// 250, so its tiles do not follow any run of the pool.
			case 1:
			{
				// Android's Rect(left, top, right, bottom) stores the four values as given and
				// does no range checking, so each tile's edge order depends only on which
				// positions are picked. Here positions 43, 137, 161 and 101 give Rect(168, 18,
				// 203, 29).
				tiles.add(new Rect(rectIndices[43],rectIndices[137],rectIndices[161],rectIndices[101]));
				tiles.add(new Rect(rectIndices[1],rectIndices[25],rectIndices[8],rectIndices[169]));
				tiles.add(new Rect(rectIndices[189],rectIndices[261],rectIndices[241],rectIndices[212]));
				tiles.add(new Rect(rectIndices[94],rectIndices[267],rectIndices[268],rectIndices[151]));
				tiles.add(new Rect(rectIndices[1],rectIndices[194],rectIndices[250],rectIndices[262]));
				tiles.add(new Rect(rectIndices[259],rectIndices[108],rectIndices[18],rectIndices[91]));
				tiles.add(new Rect(rectIndices[196],rectIndices[60],rectIndices[27],rectIndices[195]));
				tiles.add(new Rect(rectIndices[248],rectIndices[40],rectIndices[124],rectIndices[269]));
				break;
			}

			// Layout 2 reads positions 201 to 212 almost in order, mixed with lower positions
			// reused from other layouts.
			case 2:
			{
				// Positions 57, 201, 127 and 10 give Rect(102, 85, 150, 118). Position 57 also
				// feeds edges in layouts 3, 12, 27 and 34, so editing that entry moves tiles in
				// all of them.
				tiles.add(new Rect(rectIndices[57],rectIndices[201],rectIndices[127],rectIndices[10]));
				tiles.add(new Rect(rectIndices[202],rectIndices[203],rectIndices[195],rectIndices[204]));
				tiles.add(new Rect(rectIndices[123],rectIndices[172],rectIndices[205],rectIndices[84]));
				tiles.add(new Rect(rectIndices[206],rectIndices[64],rectIndices[207],rectIndices[196]));
				tiles.add(new Rect(rectIndices[27],rectIndices[208],rectIndices[145],rectIndices[209]));
				tiles.add(new Rect(rectIndices[149],rectIndices[165],rectIndices[135],rectIndices[210]));
				tiles.add(new Rect(rectIndices[20],rectIndices[211],rectIndices[15],rectIndices[181]));
				tiles.add(new Rect(rectIndices[212],rectIndices[78],rectIndices[183],rectIndices[26]));
				break;
			}

			// Layout 3 mostly walks positions 100 to 117 in order, and it starts with position 1,
			// whose value 0 puts the first tile's left edge at 0.
			case 3:
			{
				// Positions 1, 100, 101 and 102 give Rect(0, 21, 29, 49).
				tiles.add(new Rect(rectIndices[1],rectIndices[100],rectIndices[101],rectIndices[102]));
				tiles.add(new Rect(rectIndices[103],rectIndices[38],rectIndices[81],rectIndices[57]));
				tiles.add(new Rect(rectIndices[104],rectIndices[105],rectIndices[106],rectIndices[61]));
				tiles.add(new Rect(rectIndices[107],rectIndices[10],rectIndices[18],rectIndices[108]));
				tiles.add(new Rect(rectIndices[109],rectIndices[70],rectIndices[57],rectIndices[110]));
				// Position 108 (161) is both this tile's top and the bottom of the fourth tile, so
				// the two tiles always share that y value, and an edit to that one entry moves
				// both edges together.
				tiles.add(new Rect(rectIndices[111],rectIndices[108],rectIndices[27],rectIndices[112]));
				tiles.add(new Rect(rectIndices[113],rectIndices[114],rectIndices[115],rectIndices[14]));
				tiles.add(new Rect(rectIndices[116],rectIndices[92],rectIndices[117],rectIndices[26]));
				break;
			}

			// Layout 4 reads several high positions (284, 285, 246, 247), so it depends on the
			// pool keeping at least 286 entries.
			case 4:
			{
				tiles.add(new Rect(rectIndices[158],rectIndices[284],rectIndices[10],rectIndices[77]));
				tiles.add(new Rect(rectIndices[44],rectIndices[17],rectIndices[212],rectIndices[193]));
				tiles.add(new Rect(rectIndices[165],rectIndices[172],rectIndices[30],rectIndices[21]));
				tiles.add(new Rect(rectIndices[285],rectIndices[73],rectIndices[222],rectIndices[84]));
				tiles.add(new Rect(rectIndices[150],rectIndices[153],rectIndices[201],rectIndices[49]));
				tiles.add(new Rect(rectIndices[64],rectIndices[43],rectIndices[196],rectIndices[262]));
				tiles.add(new Rect(rectIndices[246],rectIndices[52],rectIndices[97],rectIndices[12]));
				// The same position, 247, supplies both left and top here. With 78 and 161 this
				// gives Rect(190, 190, 226, 203). Changing position 247 therefore shifts the tile
				// diagonally while its right and bottom stay put.
				tiles.add(new Rect(rectIndices[247],rectIndices[247],rectIndices[78],rectIndices[161]));
				break;
			}

			// Layout 5 reads the highest position used anywhere in the method.
			case 5:
			{
				tiles.add(new Rect(rectIndices[156],rectIndices[228],rectIndices[252],rectIndices[99]));
				tiles.add(new Rect(rectIndices[89],rectIndices[250],rectIndices[114],rectIndices[136]));
				tiles.add(new Rect(rectIndices[116],rectIndices[101],rectIndices[133],rectIndices[236]));
				tiles.add(new Rect(rectIndices[287],rectIndices[288],rectIndices[183],rectIndices[179]));
				tiles.add(new Rect(rectIndices[294],rectIndices[44],rectIndices[245],rectIndices[151]));
				tiles.add(new Rect(rectIndices[5],rectIndices[43],rectIndices[37],rectIndices[90]));
				tiles.add(new Rect(rectIndices[100],rectIndices[143],rectIndices[188],rectIndices[26]));
				// Position 295 is the last entry in the pool, so removing any entry makes layout 5
				// throw ArrayIndexOutOfBoundsException. Adding entries at the end is harmless.
				// Positions 207, 209, 295 and 268 give Rect(283, 200, 307, 221).
				tiles.add(new Rect(rectIndices[207],rectIndices[209],rectIndices[295],rectIndices[268]));
				break;
			}

			// Layout 6 reads positions 0 to 29 in ascending order, four per tile, reusing only
			// position 5 in the seventh tile and position 26 in the last two.
			case 6:
			{
				// Positions 0 to 3 give Rect(245, 0, 308, 22).
				tiles.add(new Rect(rectIndices[0],rectIndices[1],rectIndices[2],rectIndices[3]));
				tiles.add(new Rect(rectIndices[4],rectIndices[5],rectIndices[6],rectIndices[7]));
				tiles.add(new Rect(rectIndices[8],rectIndices[9],rectIndices[10],rectIndices[11]));
				tiles.add(new Rect(rectIndices[12],rectIndices[13],rectIndices[14],rectIndices[15]));
				tiles.add(new Rect(rectIndices[16],rectIndices[17],rectIndices[18],rectIndices[19]));
				tiles.add(new Rect(rectIndices[20],rectIndices[21],rectIndices[22],rectIndices[23]));
				// Positions 5, 24, 25 and 26 give Rect(26, 219, 50, 239). The bottom value 239
				// from position 26 is also the bottom of the next tile.
				tiles.add(new Rect(rectIndices[5],rectIndices[24],rectIndices[25],rectIndices[26]));
				tiles.add(new Rect(rectIndices[27],rectIndices[28],rectIndices[29],rectIndices[26]));
				break;
			}

			// Layout 7 starts two tiles on the top edge through position 1 (0).
			case 7:
			{
				tiles.add(new Rect(rectIndices[238],rectIndices[1],rectIndices[258],rectIndices[226]));
				// Positions 282, 1, 18 and 69 give Rect(269, 0, 319, 45), so this tile runs to the
				// pool's largest value, 319, on the right.
				tiles.add(new Rect(rectIndices[282],rectIndices[1],rectIndices[18],rectIndices[69]));
				tiles.add(new Rect(rectIndices[241],rectIndices[177],rectIndices[146],rectIndices[201]));
				tiles.add(new Rect(rectIndices[251],rectIndices[283],rectIndices[18],rectIndices[163]));
				tiles.add(new Rect(rectIndices[81],rectIndices[219],rectIndices[233],rectIndices[204]));
				tiles.add(new Rect(rectIndices[144],rectIndices[10],rectIndices[265],rectIndices[22]));
				tiles.add(new Rect(rectIndices[219],rectIndices[58],rectIndices[63],rectIndices[126]));
				tiles.add(new Rect(rectIndices[93],rectIndices[21],rectIndices[26],rectIndices[112]));
				break;
			}

			// Layout 8 mixes edges from positions 275 to 280 with reused lower ones.
			case 8:
			{
				tiles.add(new Rect(rectIndices[185],rectIndices[34],rectIndices[243],rectIndices[205]));
				tiles.add(new Rect(rectIndices[173],rectIndices[197],rectIndices[275],rectIndices[270]));
				tiles.add(new Rect(rectIndices[276],rectIndices[179],rectIndices[277],rectIndices[10]));
				tiles.add(new Rect(rectIndices[278],rectIndices[171],rectIndices[157],rectIndices[216]));
				tiles.add(new Rect(rectIndices[121],rectIndices[88],rectIndices[169],rectIndices[92]));
				// Positions 1, 27, 279 and 24 give Rect(0, 185, 24, 219). This tile sits on the
				// left edge at x 0.
				tiles.add(new Rect(rectIndices[1],rectIndices[27],rectIndices[279],rectIndices[24]));
				tiles.add(new Rect(rectIndices[280],rectIndices[29],rectIndices[185],rectIndices[26]));
				tiles.add(new Rect(rectIndices[179],rectIndices[23],rectIndices[86],rectIndices[198]));
				break;
			}

			// Layout 9 uses position 18 (319) as the right edge of three tiles.
			case 9:
			{
				// Positions 280, 1, 18 and 188 give Rect(251, 0, 319, 35), a tile in the top right
				// corner of the value range.
				tiles.add(new Rect(rectIndices[280],rectIndices[1],rectIndices[18],rectIndices[188]));
				tiles.add(new Rect(rectIndices[1],rectIndices[149],rectIndices[25],rectIndices[105]));
				tiles.add(new Rect(rectIndices[291],rectIndices[156],rectIndices[73],rectIndices[84]));
				tiles.add(new Rect(rectIndices[187],rectIndices[87],rectIndices[18],rectIndices[89]));
				tiles.add(new Rect(rectIndices[229],rectIndices[184],rectIndices[18],rectIndices[145]));
				tiles.add(new Rect(rectIndices[60],rectIndices[76],rectIndices[165],rectIndices[248]));
				tiles.add(new Rect(rectIndices[169],rectIndices[269],rectIndices[151],rectIndices[14]));
				tiles.add(new Rect(rectIndices[212],rectIndices[93],rectIndices[64],rectIndices[26]));
				break;
			}

			// Layout 10 begins with two tiles whose top is position 1 (0).
			case 10:
			{
				tiles.add(new Rect(rectIndices[205],rectIndices[1],rectIndices[151],rectIndices[75]));
				tiles.add(new Rect(rectIndices[190],rectIndices[1],rectIndices[245],rectIndices[177]));
				tiles.add(new Rect(rectIndices[277],rectIndices[8],rectIndices[175],rectIndices[20]));
				tiles.add(new Rect(rectIndices[118],rectIndices[205],rectIndices[29],rectIndices[63]));
				tiles.add(new Rect(rectIndices[290],rectIndices[13],rectIndices[44],rectIndices[193]));
				tiles.add(new Rect(rectIndices[183],rectIndices[140],rectIndices[43],rectIndices[108]));
				tiles.add(new Rect(rectIndices[212],rectIndices[91],rectIndices[153],rectIndices[30]));
				// Positions 13, 4, 61 and 6 give Rect(83, 213, 112, 234).
				tiles.add(new Rect(rectIndices[13],rectIndices[4],rectIndices[61],rectIndices[6]));
				break;
			}

			// Layout 11 takes its first top edge from position 31 (1) rather than position 1 (0).
			case 11:
			{
				// Positions 190, 31, 116 and 220 give Rect(232, 1, 263, 25).
				tiles.add(new Rect(rectIndices[190],rectIndices[31],rectIndices[116],rectIndices[220]));
				tiles.add(new Rect(rectIndices[124],rectIndices[55],rectIndices[18],rectIndices[136]));
				tiles.add(new Rect(rectIndices[169],rectIndices[122],rectIndices[237],rectIndices[104]));
				tiles.add(new Rect(rectIndices[58],rectIndices[139],rectIndices[43],rectIndices[219]));
				tiles.add(new Rect(rectIndices[98],rectIndices[270],rectIndices[249],rectIndices[36]));
				tiles.add(new Rect(rectIndices[230],rectIndices[261],rectIndices[252],rectIndices[10]));
				tiles.add(new Rect(rectIndices[171],rectIndices[267],rectIndices[91],rectIndices[84]));
				tiles.add(new Rect(rectIndices[51],rectIndices[114],rectIndices[53],rectIndices[93]));
				break;
			}

			// Layout 12 mostly walks positions 118 to 132 in order, with reused positions filling
			// the gaps.
			case 12:
			{
				// Positions 118, 1, 119 and 120 give Rect(175, 0, 231, 33).
				tiles.add(new Rect(rectIndices[118],rectIndices[1],rectIndices[119],rectIndices[120]));
				tiles.add(new Rect(rectIndices[35],rectIndices[77],rectIndices[121],rectIndices[57]));
				// Position 57 (102) is this tile's top and the previous tile's bottom, so both
				// edges move if that entry changes.
				tiles.add(new Rect(rectIndices[13],rectIndices[57],rectIndices[66],rectIndices[22]));
				tiles.add(new Rect(rectIndices[122],rectIndices[61],rectIndices[123],rectIndices[68]));
				tiles.add(new Rect(rectIndices[124],rectIndices[68],rectIndices[125],rectIndices[126]));
				tiles.add(new Rect(rectIndices[127],rectIndices[60],rectIndices[49],rectIndices[112]));
				tiles.add(new Rect(rectIndices[128],rectIndices[112],rectIndices[129],rectIndices[93]));
				tiles.add(new Rect(rectIndices[130],rectIndices[131],rectIndices[132],rectIndices[26]));
				break;
			}

			// Layout 13 mostly walks positions 187 to 200.
			case 13:
			{
				tiles.add(new Rect(rectIndices[187],rectIndices[188],rectIndices[107],rectIndices[189]));
				tiles.add(new Rect(rectIndices[130],rectIndices[17],rectIndices[190],rectIndices[191]));
				tiles.add(new Rect(rectIndices[24],rectIndices[65],rectIndices[192],rectIndices[88]));
				tiles.add(new Rect(rectIndices[67],rectIndices[73],rectIndices[143],rectIndices[165]));
				tiles.add(new Rect(rectIndices[193],rectIndices[194],rectIndices[21],rectIndices[195]));
				// Positions 1, 196, 197 and 198 give Rect(0, 172, 53, 238).
				tiles.add(new Rect(rectIndices[1],rectIndices[196],rectIndices[197],rectIndices[198]));
				tiles.add(new Rect(rectIndices[148],rectIndices[130],rectIndices[124],rectIndices[28]));
				tiles.add(new Rect(rectIndices[48],rectIndices[199],rectIndices[200],rectIndices[26]));
				break;
			}

			// Layout 14 reuses position 35 (28) as the left edge of both its first and sixth
			// tiles.
			case 14:
			{
				// Positions 35, 1, 164 and 8 give Rect(28, 0, 59, 48). Here position 8 (48) is a
				// bottom edge, while in the sixth tile the same entry is a right edge. One pool
				// entry can feed an x edge in one tile and a y edge in another.
				tiles.add(new Rect(rectIndices[35],rectIndices[1],rectIndices[164],rectIndices[8]));
				tiles.add(new Rect(rectIndices[165],rectIndices[166],rectIndices[148],rectIndices[156]));
				tiles.add(new Rect(rectIndices[167],rectIndices[168],rectIndices[25],rectIndices[79]));
				tiles.add(new Rect(rectIndices[70],rectIndices[7],rectIndices[88],rectIndices[63]));
				tiles.add(new Rect(rectIndices[95],rectIndices[169],rectIndices[170],rectIndices[83]));
				// Positions 35, 10, 8 and 171 give Rect(28, 118, 48, 144), so this tile shares its
				// left value 28 with the first tile.
				tiles.add(new Rect(rectIndices[35],rectIndices[10],rectIndices[8],rectIndices[171]));
				tiles.add(new Rect(rectIndices[9],rectIndices[172],rectIndices[173],rectIndices[49]));
				tiles.add(new Rect(rectIndices[174],rectIndices[90],rectIndices[151],rectIndices[26]));
				break;
			}

			// Layout 15 ends two of its tiles on position 26 (239).
			case 15:
			{
				tiles.add(new Rect(rectIndices[30],rectIndices[100],rectIndices[281],rectIndices[105]));
				tiles.add(new Rect(rectIndices[101],rectIndices[135],rectIndices[102],rectIndices[224]));
				tiles.add(new Rect(rectIndices[15],rectIndices[177],rectIndices[212],rectIndices[164]));
				tiles.add(new Rect(rectIndices[168],rectIndices[11],rectIndices[203],rectIndices[68]));
				tiles.add(new Rect(rectIndices[182],rectIndices[96],rectIndices[12],rectIndices[14]));
				tiles.add(new Rect(rectIndices[189],rectIndices[143],rectIndices[270],rectIndices[26]));
				// Positions 131, 209, 187 and 26 give Rect(224, 200, 242, 239). The previous tile
				// also ends at bottom 239, from the same position.
				tiles.add(new Rect(rectIndices[131],rectIndices[209],rectIndices[187],rectIndices[26]));
				tiles.add(new Rect(rectIndices[48],rectIndices[76],rectIndices[214],rectIndices[210]));
				break;
			}

			// Layout 16 mostly walks positions 133 to 147.
			case 16:
			{
				// Positions 133, 1, 134 and 135 give Rect(270, 0, 300, 37).
				tiles.add(new Rect(rectIndices[133],rectIndices[1],rectIndices[134],rectIndices[135]));
				tiles.add(new Rect(rectIndices[136],rectIndices[137],rectIndices[138],rectIndices[139]));
				tiles.add(new Rect(rectIndices[95],rectIndices[9],rectIndices[117],rectIndices[36]));
				tiles.add(new Rect(rectIndices[94],rectIndices[77],rectIndices[116],rectIndices[140]));
				tiles.add(new Rect(rectIndices[141],rectIndices[17],rectIndices[99],rectIndices[111]));
				tiles.add(new Rect(rectIndices[142],rectIndices[70],rectIndices[18],rectIndices[143]));
				tiles.add(new Rect(rectIndices[144],rectIndices[52],rectIndices[133],rectIndices[145]));
				tiles.add(new Rect(rectIndices[81],rectIndices[146],rectIndices[147],rectIndices[26]));
				break;
			}

			// Layout 17 reads position 256 (255) as the left edge of two tiles.
			case 17:
			{
				tiles.add(new Rect(rectIndices[238],rectIndices[149],rectIndices[146],rectIndices[8]));
				tiles.add(new Rect(rectIndices[256],rectIndices[226],rectIndices[117],rectIndices[59]));
				tiles.add(new Rect(rectIndices[140],rectIndices[121],rectIndices[215],rectIndices[151]));
				tiles.add(new Rect(rectIndices[158],rectIndices[201],rectIndices[173],rectIndices[79]));
				tiles.add(new Rect(rectIndices[164],rectIndices[83],rectIndices[230],rectIndices[19]));
				// Positions 16, 10, 18 and 108 give Rect(294, 118, 319, 161). Its top, bottom and
				// right match layout 3's fourth tile, because the same positions are read.
				tiles.add(new Rect(rectIndices[16],rectIndices[10],rectIndices[18],rectIndices[108]));
				tiles.add(new Rect(rectIndices[256],rectIndices[126],rectIndices[50],rectIndices[257]));
				tiles.add(new Rect(rectIndices[112],rectIndices[162],rectIndices[160],rectIndices[26]));
				break;
			}

			// Layout 18 has two tiles on the top edge through position 1.
			case 18:
			{
				tiles.add(new Rect(rectIndices[36],rectIndices[1],rectIndices[194],rectIndices[226]));
				tiles.add(new Rect(rectIndices[249],rectIndices[1],rectIndices[243],rectIndices[8]));
				tiles.add(new Rect(rectIndices[147],rectIndices[135],rectIndices[191],rectIndices[244]));
				tiles.add(new Rect(rectIndices[264],rectIndices[205],rectIndices[197],rectIndices[163]));
				tiles.add(new Rect(rectIndices[175],rectIndices[158],rectIndices[246],rectIndices[70]));
				tiles.add(new Rect(rectIndices[27],rectIndices[71],rectIndices[144],rectIndices[178]));
				// Position 204 (121) is read as both top and right. With positions 9 and 40 this
				// gives Rect(65, 121, 121, 174), so editing position 204 moves two edges of this
				// tile at once.
				tiles.add(new Rect(rectIndices[9],rectIndices[204],rectIndices[204],rectIndices[40]));
				tiles.add(new Rect(rectIndices[61],rectIndices[113],rectIndices[84],rectIndices[26]));
				break;
			}

			// Layout 19 reads positions 286 to 289, near the end of the pool.
			case 19:
			{
				// Positions 95, 286, 229 and 205 give Rect(274, 12, 301, 70).
				tiles.add(new Rect(rectIndices[95],rectIndices[286],rectIndices[229],rectIndices[205]));
				tiles.add(new Rect(rectIndices[80],rectIndices[137],rectIndices[67],rectIndices[34]));
				tiles.add(new Rect(rectIndices[94],rectIndices[279],rectIndices[148],rectIndices[139]));
				tiles.add(new Rect(rectIndices[287],rectIndices[288],rectIndices[66],rectIndices[61]));
				tiles.add(new Rect(rectIndices[262],rectIndices[106],rectIndices[94],rectIndices[10]));
				tiles.add(new Rect(rectIndices[80],rectIndices[33],rectIndices[92],rectIndices[289]));
				tiles.add(new Rect(rectIndices[207],rectIndices[223],rectIndices[142],rectIndices[216]));
				tiles.add(new Rect(rectIndices[67],rectIndices[94],rectIndices[115],rectIndices[119]));
				break;
			}

			// Layout 20 reads positions 243 to 248, plus reused lower ones.
			case 20:
			{
				tiles.add(new Rect(rectIndices[197],rectIndices[228],rectIndices[83],rectIndices[77]));
				tiles.add(new Rect(rectIndices[222],rectIndices[224],rectIndices[243],rectIndices[85]));
				tiles.add(new Rect(rectIndices[216],rectIndices[244],rectIndices[94],rectIndices[109]));
				tiles.add(new Rect(rectIndices[245],rectIndices[232],rectIndices[18],rectIndices[127]));
				tiles.add(new Rect(rectIndices[15],rectIndices[193],rectIndices[214],rectIndices[196]));
				tiles.add(new Rect(rectIndices[95],rectIndices[223],rectIndices[246],rectIndices[21]));
				// Positions 1, 247, 168 and 26 give Rect(0, 190, 64, 239), a tile touching both
				// the 0 value on the left and the 239 value at the bottom.
				tiles.add(new Rect(rectIndices[1],rectIndices[247],rectIndices[168],rectIndices[26]));
				tiles.add(new Rect(rectIndices[248],rectIndices[94],rectIndices[160],rectIndices[210]));
				break;
			}

			// Layout 21 mostly walks positions 80 to 99.
			case 21:
			{
				// Positions 80, 81, 82 and 77 give Rect(152, 40, 189, 72).
				tiles.add(new Rect(rectIndices[80],rectIndices[81],rectIndices[82],rectIndices[77]));
				tiles.add(new Rect(rectIndices[19],rectIndices[83],rectIndices[60],rectIndices[84]));
				tiles.add(new Rect(rectIndices[85],rectIndices[86],rectIndices[87],rectIndices[88]));
				tiles.add(new Rect(rectIndices[34],rectIndices[58],rectIndices[59],rectIndices[4]));
				tiles.add(new Rect(rectIndices[89],rectIndices[60],rectIndices[90],rectIndices[91]));
				tiles.add(new Rect(rectIndices[92],rectIndices[45],rectIndices[93],rectIndices[94]));
				tiles.add(new Rect(rectIndices[95],rectIndices[96],rectIndices[97],rectIndices[98]));
				tiles.add(new Rect(rectIndices[99],rectIndices[98],rectIndices[38],rectIndices[26]));
				break;
			}

			// Layout 22 reads positions 213 to 222 among others.
			case 22:
			{
				// Positions 5, 217, 140 and 150 give Rect(26, 15, 131, 67).
				tiles.add(new Rect(rectIndices[5],rectIndices[217],rectIndices[140],rectIndices[150]));
				tiles.add(new Rect(rectIndices[213],rectIndices[218],rectIndices[18],rectIndices[10]));
				tiles.add(new Rect(rectIndices[48],rectIndices[47],rectIndices[196],rectIndices[147]));
				tiles.add(new Rect(rectIndices[1],rectIndices[219],rectIndices[220],rectIndices[61]));
				tiles.add(new Rect(rectIndices[221],rectIndices[110],rectIndices[222],rectIndices[184]));
				tiles.add(new Rect(rectIndices[63],rectIndices[200],rectIndices[111],rectIndices[96]));
				tiles.add(new Rect(rectIndices[196],rectIndices[178],rectIndices[29],rectIndices[60]));
				tiles.add(new Rect(rectIndices[81],rectIndices[92],rectIndices[15],rectIndices[26]));
				break;
			}

			// Layout 23 mostly walks positions 175 to 186.
			case 23:
			{
				tiles.add(new Rect(rectIndices[175],rectIndices[56],rectIndices[176],rectIndices[168]));
				tiles.add(new Rect(rectIndices[99],rectIndices[177],rectIndices[178],rectIndices[138]));
				// Position 179 (95) is read as both top and right. With positions 136 and 180 this
				// gives Rect(42, 95, 95, 127).
				tiles.add(new Rect(rectIndices[136],rectIndices[179],rectIndices[179],rectIndices[180]));
				tiles.add(new Rect(rectIndices[89],rectIndices[61],rectIndices[146],rectIndices[22]));
				tiles.add(new Rect(rectIndices[43],rectIndices[64],rectIndices[181],rectIndices[182]));
				tiles.add(new Rect(rectIndices[106],rectIndices[21],rectIndices[183],rectIndices[112]));
				tiles.add(new Rect(rectIndices[1],rectIndices[184],rectIndices[56],rectIndices[132]));
				tiles.add(new Rect(rectIndices[185],rectIndices[92],rectIndices[186],rectIndices[26]));
				break;
			}

			// Layout 24 reads positions 223 to 233.
			case 24:
			{
				// Positions 158, 167, 223 and 224 give Rect(82, 5, 138, 57).
				tiles.add(new Rect(rectIndices[158],rectIndices[167],rectIndices[223],rectIndices[224]));
				tiles.add(new Rect(rectIndices[149],rectIndices[141],rectIndices[225],rectIndices[226]));
				tiles.add(new Rect(rectIndices[227],rectIndices[228],rectIndices[229],rectIndices[155]));
				tiles.add(new Rect(rectIndices[183],rectIndices[37],rectIndices[182],rectIndices[219]));
				tiles.add(new Rect(rectIndices[230],rectIndices[71],rectIndices[15],rectIndices[191]));
				tiles.add(new Rect(rectIndices[231],rectIndices[232],rectIndices[18],rectIndices[43]));
				tiles.add(new Rect(rectIndices[5],rectIndices[40],rectIndices[233],rectIndices[6]));
				tiles.add(new Rect(rectIndices[32],rectIndices[162],rectIndices[125],rectIndices[144]));
				break;
			}

			// Layout 25 reads positions 258 to 263.
			case 25:
			{
				// Positions 258, 149, 92 and 121 give Rect(173, 3, 197, 51).
				tiles.add(new Rect(rectIndices[258],rectIndices[149],rectIndices[92],rectIndices[121]));
				tiles.add(new Rect(rectIndices[160],rectIndices[35],rectIndices[259],rectIndices[197]));
				tiles.add(new Rect(rectIndices[260],rectIndices[81],rectIndices[168],rectIndices[158]));
				tiles.add(new Rect(rectIndices[114],rectIndices[230],rectIndices[239],rectIndices[147]));
				tiles.add(new Rect(rectIndices[85],rectIndices[261],rectIndices[86],rectIndices[252]));
				tiles.add(new Rect(rectIndices[36],rectIndices[42],rectIndices[108],rectIndices[114]));
				tiles.add(new Rect(rectIndices[31],rectIndices[183],rectIndices[101],rectIndices[262]));
				tiles.add(new Rect(rectIndices[249],rectIndices[196],rectIndices[263],rectIndices[23]));
				break;
			}

			// Layout 26 reads positions 264 to 266.
			case 26:
			{
				// Positions 227, 31, 170 and 101 give Rect(256, 1, 318, 29).
				tiles.add(new Rect(rectIndices[227],rectIndices[31],rectIndices[170],rectIndices[101]));
				tiles.add(new Rect(rectIndices[48],rectIndices[5],rectIndices[215],rectIndices[139]));
				tiles.add(new Rect(rectIndices[264],rectIndices[164],rectIndices[104],rectIndices[106]));
				tiles.add(new Rect(rectIndices[6],rectIndices[44],rectIndices[265],rectIndices[163]));
				tiles.add(new Rect(rectIndices[255],rectIndices[233],rectIndices[114],rectIndices[172]));
				tiles.add(new Rect(rectIndices[171],rectIndices[184],rectIndices[182],rectIndices[76]));
				tiles.add(new Rect(rectIndices[62],rectIndices[262],rectIndices[266],rectIndices[98]));
				tiles.add(new Rect(rectIndices[150],rectIndices[130],rectIndices[70],rectIndices[24]));
				break;
			}

			// Layout 27 mostly walks positions 55 to 79 in order.
			case 27:
			{
				tiles.add(new Rect(rectIndices[55],rectIndices[9],rectIndices[56],rectIndices[57]));
				tiles.add(new Rect(rectIndices[58],rectIndices[59],rectIndices[60],rectIndices[61]));
				tiles.add(new Rect(rectIndices[62],rectIndices[63],rectIndices[18],rectIndices[64]));
				tiles.add(new Rect(rectIndices[65],rectIndices[66],rectIndices[67],rectIndices[68]));
				tiles.add(new Rect(rectIndices[69],rectIndices[70],rectIndices[71],rectIndices[72]));
				// Position 73 (139) supplies both left and top. With positions 60 and 19 this
				// gives Rect(139, 139, 164, 148).
				tiles.add(new Rect(rectIndices[73],rectIndices[73],rectIndices[60],rectIndices[19]));
				tiles.add(new Rect(rectIndices[55],rectIndices[74],rectIndices[75],rectIndices[76]));
				tiles.add(new Rect(rectIndices[77],rectIndices[78],rectIndices[79],rectIndices[26]));
				break;
			}

			// Layout 28 reads positions 271 to 273.
			case 28:
			{
				tiles.add(new Rect(rectIndices[114],rectIndices[271],rectIndices[14],rectIndices[163]));
				tiles.add(new Rect(rectIndices[173],rectIndices[166],rectIndices[73],rectIndices[79]));
				tiles.add(new Rect(rectIndices[272],rectIndices[267],rectIndices[18],rectIndices[172]));
				tiles.add(new Rect(rectIndices[17],rectIndices[171],rectIndices[172],rectIndices[21]));
				tiles.add(new Rect(rectIndices[235],rectIndices[64],rectIndices[174],rectIndices[112]));
				tiles.add(new Rect(rectIndices[273],rectIndices[253],rectIndices[97],rectIndices[112]));
				tiles.add(new Rect(rectIndices[257],rectIndices[76],rectIndices[145],rectIndices[248]));
				// Positions 213, 12, 18 and 26 give Rect(268, 209, 319, 239), which reaches the
				// largest right and bottom values used across layouts.
				tiles.add(new Rect(rectIndices[213],rectIndices[12],rectIndices[18],rectIndices[26]));
				break;
			}

			// Layout 29 reads positions 292 and 293, near the end of the pool.
			case 29:
			{
				tiles.add(new Rect(rectIndices[78],rectIndices[1],rectIndices[259],rectIndices[188]));
				tiles.add(new Rect(rectIndices[292],rectIndices[81],rectIndices[10],rectIndices[138]));
				tiles.add(new Rect(rectIndices[96],rectIndices[271],rectIndices[199],rectIndices[109]));
				tiles.add(new Rect(rectIndices[63],rectIndices[179],rectIndices[214],rectIndices[252]));
				tiles.add(new Rect(rectIndices[249],rectIndices[179],rectIndices[242],rectIndices[180]));
				tiles.add(new Rect(rectIndices[177],rectIndices[70],rectIndices[71],rectIndices[19]));
				tiles.add(new Rect(rectIndices[274],rectIndices[114],rectIndices[245],rectIndices[4]));
				// Positions 1, 12, 293 and 26 give Rect(0, 209, 46, 239).
				tiles.add(new Rect(rectIndices[1],rectIndices[12],rectIndices[293],rectIndices[26]));
				break;
			}

			// Layout 30 reads position 274 and a wide spread of reused positions.
			case 30:
			{
				// Positions 43, 55, 274 and 59 give Rect(168, 10, 287, 80).
				tiles.add(new Rect(rectIndices[43],rectIndices[55],rectIndices[274],rectIndices[59]));
				tiles.add(new Rect(rectIndices[169],rectIndices[99],rectIndices[71],rectIndices[197]));
				tiles.add(new Rect(rectIndices[9],rectIndices[169],rectIndices[63],rectIndices[179]));
				tiles.add(new Rect(rectIndices[103],rectIndices[20],rectIndices[104],rectIndices[163]));
				tiles.add(new Rect(rectIndices[36],rectIndices[83],rectIndices[153],rectIndices[232]));
				tiles.add(new Rect(rectIndices[258],rectIndices[58],rectIndices[269],rectIndices[89]));
				tiles.add(new Rect(rectIndices[1],rectIndices[84],rectIndices[218],rectIndices[45]));
				tiles.add(new Rect(rectIndices[128],rectIndices[30],rectIndices[231],rectIndices[78]));
				break;
			}

			// Layout 31 reads positions 213 to 216.
			case 31:
			{
				// Position 35 (28) supplies both left and top. With positions 174 and 44 this
				// gives Rect(28, 28, 77, 76).
				tiles.add(new Rect(rectIndices[35],rectIndices[35],rectIndices[174],rectIndices[44]));
				tiles.add(new Rect(rectIndices[157],rectIndices[13],rectIndices[186],rectIndices[151]));
				tiles.add(new Rect(rectIndices[27],rectIndices[109],rectIndices[98],rectIndices[42]));
				tiles.add(new Rect(rectIndices[175],rectIndices[10],rectIndices[213],rectIndices[64]));
				tiles.add(new Rect(rectIndices[171],rectIndices[214],rectIndices[21],rectIndices[84]));
				tiles.add(new Rect(rectIndices[215],rectIndices[108],rectIndices[210],rectIndices[216]));
				tiles.add(new Rect(rectIndices[187],rectIndices[114],rectIndices[16],rectIndices[51]));
				tiles.add(new Rect(rectIndices[197],rectIndices[130],rectIndices[158],rectIndices[26]));
				break;
			}

			// Layout 32 mostly walks positions 30 to 54 in order.
			case 32:
			{
				// Positions 30 to 33 give Rect(214, 1, 266, 134).
				tiles.add(new Rect(rectIndices[30],rectIndices[31],rectIndices[32],rectIndices[33]));
				tiles.add(new Rect(rectIndices[34],rectIndices[35],rectIndices[36],rectIndices[37]));
				tiles.add(new Rect(rectIndices[31],rectIndices[38],rectIndices[39],rectIndices[40]));
				tiles.add(new Rect(rectIndices[41],rectIndices[7],rectIndices[18],rectIndices[42]));
				tiles.add(new Rect(rectIndices[43],rectIndices[44],rectIndices[45],rectIndices[46]));
				tiles.add(new Rect(rectIndices[47],rectIndices[22],rectIndices[48],rectIndices[49]));
				tiles.add(new Rect(rectIndices[50],rectIndices[43],rectIndices[18],rectIndices[51]));
				tiles.add(new Rect(rectIndices[14],rectIndices[52],rectIndices[53],rectIndices[54]));
				break;
			}

			// Layout 33 mostly walks positions 148 to 163.
			case 33:
			{
				tiles.add(new Rect(rectIndices[148],rectIndices[149],rectIndices[41],rectIndices[150]));
				tiles.add(new Rect(rectIndices[151],rectIndices[152],rectIndices[153],rectIndices[154]));
				tiles.add(new Rect(rectIndices[137],rectIndices[155],rectIndices[105],rectIndices[156]));
				tiles.add(new Rect(rectIndices[157],rectIndices[158],rectIndices[159],rectIndices[65]));
				tiles.add(new Rect(rectIndices[98],rectIndices[70],rectIndices[160],rectIndices[161]));
				tiles.add(new Rect(rectIndices[103],rectIndices[42],rectIndices[35],rectIndices[130]));
				tiles.add(new Rect(rectIndices[70],rectIndices[19],rectIndices[126],rectIndices[162]));
				// Positions 163, 161, 127 and 26 give Rect(99, 203, 150, 239). Position 161 (203)
				// is also this layout's fifth tile's bottom.
				tiles.add(new Rect(rectIndices[163],rectIndices[161],rectIndices[127],rectIndices[26]));
				break;
			}

			// Layout 34 reads positions 234 to 242.
			case 34:
			{
				// Positions 190, 35, 234 and 173 give Rect(232, 28, 289, 109).
				tiles.add(new Rect(rectIndices[190],rectIndices[35],rectIndices[234],rectIndices[173]));
				tiles.add(new Rect(rectIndices[235],rectIndices[136],rectIndices[179],rectIndices[169]));
				tiles.add(new Rect(rectIndices[196],rectIndices[236],rectIndices[23],rectIndices[57]));
				tiles.add(new Rect(rectIndices[47],rectIndices[11],rectIndices[179],rectIndices[92]));
				tiles.add(new Rect(rectIndices[149],rectIndices[83],rectIndices[34],rectIndices[237]));
				tiles.add(new Rect(rectIndices[40],rectIndices[238],rectIndices[239],rectIndices[23]));
				tiles.add(new Rect(rectIndices[107],rectIndices[58],rectIndices[229],rectIndices[92]));
				tiles.add(new Rect(rectIndices[240],rectIndices[241],rectIndices[242],rectIndices[76]));
				break;
			}

			// Layout 35 reads positions 249 to 255, and its third tile uses position 197 for both
			// top and right.
			case 35:
			{
				tiles.add(new Rect(rectIndices[249],rectIndices[149],rectIndices[234],rectIndices[81]));
				tiles.add(new Rect(rectIndices[140],rectIndices[250],rectIndices[92],rectIndices[77]));
				tiles.add(new Rect(rectIndices[137],rectIndices[197],rectIndices[197],rectIndices[191]));
				tiles.add(new Rect(rectIndices[251],rectIndices[252],rectIndices[117],rectIndices[184]));
				tiles.add(new Rect(rectIndices[21],rectIndices[212],rectIndices[28],rectIndices[253]));
				tiles.add(new Rect(rectIndices[205],rectIndices[180],rectIndices[254],rectIndices[60]));
				tiles.add(new Rect(rectIndices[17],rectIndices[247],rectIndices[255],rectIndices[14]));
				// Positions 95, 92, 18 and 26 give Rect(274, 197, 319, 239).
				tiles.add(new Rect(rectIndices[95],rectIndices[92],rectIndices[18],rectIndices[26]));
				break;
			}

		}

		// Returns the list filled by the matched case, or the empty list when no case matched.
		// Either way it is the object created at the top of this call.
		return tiles;
	}
}
