import com.nokia.mid.ui.FullCanvas;
import java.util.Random;
import javax.microedition.lcdui.CommandListener;

// This file shows one section of the MainCanvas class. This section covers how an enemy's
// death rolls its item drops and how NPC sprites move between their patrol points.
// Members used here but declared in other sections:
//   protected void setItemDropCoorX(int proindex, int itemIndex)
public class MainCanvas extends FullCanvas implements Runnable, CommandListener {
	private Random rd;

	/**
	 * One row per item kind, with type in column 0 and level in column 1. The row index plus one
	 * is what items[].type stores.
	 */
	public int[][] infItems;

	public SP[] Sprites = new SP[28];
	public Item[] items = new Item[125];

	// Other
	public static int counter = 0;

	public int itemFloorIndex;
	public int itemFloorFullCount;

	private void enemyDieDropItem(int currentn) {
		int lv = Sprites[currentn].obj_level;
		// Chance of dropping nothing at all: 25% below level 5 and 15% at level 5. Level 6 and
		// above always go on to roll items.
		if (lv < 5) {
			if ((Math.abs(rd.nextInt()) % 100) < 25)// 25%
				return;
		} else if (lv == 5) {
			if ((Math.abs(rd.nextInt()) % 100) < 15)// 15%
				return;
		}

		int currentItemCount = 0;
		int currentItemType = 0;
		int currentItemLevel = 0;
		int currentItemIdInInfList = 0;
		int countRed = 0;
		int countBlue = 0;
		int countMoney = 0;
		int countR = 0;
		int countB = 0;
		int countG = 0;
		int countY = 0;
		int itemCount = 0;
		// Number of items to drop. Levels 1 to 4 always give exactly 1, since % 1 is 0. Level 5
		// gives 2..4 and levels 6 to 8 give 3..7. Any other level leaves itemCount at 0, so
		// nothing drops.
		if (lv == 1) {
			itemCount = Math.abs(rd.nextInt()) % 1 + 1;
		} else if (lv == 2) {
			itemCount = Math.abs(rd.nextInt()) % 1 + 1;
		} else if (lv == 3) {
			itemCount = Math.abs(rd.nextInt()) % 1 + 1;
		} else if (lv == 4) {
			itemCount = Math.abs(rd.nextInt()) % 1 + 1;
		} else if (lv == 5) {
			itemCount = Math.abs(rd.nextInt()) % 3 + 2;
		} else if (lv == 6) {
			itemCount = Math.abs(rd.nextInt()) % 5 + 3;
		} else if (lv == 7) {
			itemCount = Math.abs(rd.nextInt()) % 5 + 3;
		} else if (lv == 8) {
			itemCount = Math.abs(rd.nextInt()) % 5 + 3;
		}
		System.out.println("itemCount=" + itemCount);

		// One pass per item. currentItemCount rises only when a slot is filled, and the method
		// returns once the floor window has no free slot, so this loop always ends.
		while (currentItemCount < itemCount) {
			// pip is 0..99. At every level a pip of 99 matches no branch, so the type and level
			// from the previous pass are kept (0 and 0 on the first pass).
			int pip = Math.abs(rd.nextInt()) % 100;
			// Each level splits pip into the same kind of bands. Money has 0..49 at every level,
			// then red and blue, then types 6, 5, 4 and 7 with a rolled item level, then types 8
			// to 11 with a rolled count. For example, level 1 money is 5..24 and level 8 money is
			// 800..2799.
			if (Sprites[currentn].obj_level == 1) {
				if (pip < 50) {
					currentItemType = 3;// money
					currentItemLevel = 1;
					countMoney = Math.abs(rd.nextInt()) % 20 + 5;
				} else if (pip >= 50 && pip < 65) {
					currentItemType = 1;// red
					currentItemLevel = 1;
					countRed = Math.abs(rd.nextInt()) % 1 + 1;
				} else if (pip >= 65 && pip < 80) {
					currentItemType = 2;// blue
					currentItemLevel = 1;
					countBlue = Math.abs(rd.nextInt()) % 1 + 1;
				} else if (pip >= 80 && pip < 84) {
					currentItemType = 6;
					currentItemLevel = 2;
				} else if (pip >= 84 && pip < 88) {
					currentItemType = 5;
					currentItemLevel = 2;
				} else if (pip >= 88 && pip < 92) {
					currentItemType = 4;
					currentItemLevel = 2;
				} else if (pip >= 92 && pip < 95) {
					currentItemType = 7;
					currentItemLevel = 2;
				} else if (pip >= 95 && pip < 97) {
					currentItemType = 8;
					currentItemLevel = 1;
					countR = Math.abs(rd.nextInt()) % 2 + 1;
				} else if (pip >= 97 && pip < 99) {
					currentItemType = 9;
					currentItemLevel = 1;
					countB = Math.abs(rd.nextInt()) % 2 + 1;
				}
			} else if (Sprites[currentn].obj_level == 2) {
				if (pip < 50) {
					currentItemType = 3;// money
					currentItemLevel = 1;
					countMoney = Math.abs(rd.nextInt()) % 30 + 10;
				} else if (pip >= 50 && pip < 68) {
					currentItemType = 1;// red
					currentItemLevel = 1;
					countRed = Math.abs(rd.nextInt()) % 2 + 1;
				} else if (pip >= 68 && pip < 86) {
					currentItemType = 2;// blue
					currentItemLevel = 1;
					countBlue = Math.abs(rd.nextInt()) % 2 + 1;
				} else if (pip >= 86 && pip < 89) {
					currentItemType = 6;
					// At level 2 the equipment level is 2 or 3, and it rises by one per enemy
					// level up to 4. Level 5 rolls 1..6. Levels 6, 7 and 8 roll 3..4, 4..5 and
					// 5..6.
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 2);
				} else if (pip >= 89 && pip < 92) {
					currentItemType = 5;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 2);
				} else if (pip >= 92 && pip < 94) {
					currentItemType = 4;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 2);
				} else if (pip >= 94 && pip < 95) {
					currentItemType = 7;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 2);
				} else if (pip >= 95 && pip < 96) {
					currentItemType = 8;
					currentItemLevel = 1;
					countR = Math.abs(rd.nextInt()) % 2 + 1;
				} else if (pip >= 96 && pip < 97) {
					currentItemType = 9;
					currentItemLevel = 1;
					countB = Math.abs(rd.nextInt()) % 2 + 1;
				} else if (pip >= 97 && pip < 98) {
					currentItemType = 10;
					currentItemLevel = 1;
					countG = Math.abs(rd.nextInt()) % 2 + 1;
				} else if (pip >= 98 && pip < 99) {
					currentItemType = 11;
					currentItemLevel = 1;
					countY = Math.abs(rd.nextInt()) % 2 + 1;
				}
			} else if (Sprites[currentn].obj_level == 3) {
				if (pip < 50) {
					currentItemType = 3;// money
					currentItemLevel = 1;
					countMoney = Math.abs(rd.nextInt()) % 40 + 15;
				} else if (pip >= 50 && pip < 70) {
					currentItemType = 1;// red
					currentItemLevel = 1;
					countRed = Math.abs(rd.nextInt()) % 3 + 1;
				} else if (pip >= 70 && pip < 90) {
					currentItemType = 2;// blue
					currentItemLevel = 1;
					countBlue = Math.abs(rd.nextInt()) % 3 + 1;
				} else if (pip >= 90 && pip < 92) {
					currentItemType = 6;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 3);
				} else if (pip >= 92 && pip < 93) {
					currentItemType = 5;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 3);
				} else if (pip >= 93 && pip < 94) {
					currentItemType = 4;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 3);
				} else if (pip >= 94 && pip < 95) {
					currentItemType = 7;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 3);
				} else if (pip >= 95 && pip < 96) {
					currentItemType = 8;
					currentItemLevel = 1;
					countR = Math.abs(rd.nextInt()) % 2 + 2;
				} else if (pip >= 96 && pip < 97) {
					currentItemType = 9;
					currentItemLevel = 1;
					countB = Math.abs(rd.nextInt()) % 2 + 2;
				} else if (pip >= 97 && pip < 98) {
					currentItemType = 10;
					currentItemLevel = 1;
					countG = Math.abs(rd.nextInt()) % 2 + 2;
				} else if (pip >= 98 && pip < 99) {
					currentItemType = 11;
					currentItemLevel = 1;
					countY = Math.abs(rd.nextInt()) % 2 + 2;
				}
			} else if (Sprites[currentn].obj_level == 4) {
				if (pip < 50) {
					currentItemType = 3;// money
					currentItemLevel = 1;
					countMoney = Math.abs(rd.nextInt()) % 50 + 25;
				} else if (pip >= 50 && pip < 70) {
					currentItemType = 1;// red
					currentItemLevel = 1;
					countRed = Math.abs(rd.nextInt()) % 4 + 1;
				} else if (pip >= 70 && pip < 90) {
					currentItemType = 2;// blue
					currentItemLevel = 1;
					countBlue = Math.abs(rd.nextInt()) % 4 + 1;
				} else if (pip >= 90 && pip < 92) {
					currentItemType = 6;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 4);
				} else if (pip >= 92 && pip < 93) {
					currentItemType = 5;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 4);
				} else if (pip >= 93 && pip < 94) {
					currentItemType = 4;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 4);
				} else if (pip >= 94 && pip < 95) {
					currentItemType = 7;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 4);
				} else if (pip >= 95 && pip < 96) {
					currentItemType = 8;
					currentItemLevel = 1;
					countR = Math.abs(rd.nextInt()) % 3 + 2;
				} else if (pip >= 96 && pip < 97) {
					currentItemType = 9;
					currentItemLevel = 1;
					countB = Math.abs(rd.nextInt()) % 3 + 2;
				} else if (pip >= 97 && pip < 98) {
					currentItemType = 10;
					currentItemLevel = 1;
					countG = Math.abs(rd.nextInt()) % 3 + 2;
				} else if (pip >= 98 && pip < 99) {
					currentItemType = 11;
					currentItemLevel = 1;
					countY = Math.abs(rd.nextInt()) % 3 + 2;
				}
			} else if (Sprites[currentn].obj_level == 5) {
				if (pip < 50) {
					currentItemType = 3;// money
					currentItemLevel = 1;
					countMoney = Math.abs(rd.nextInt()) % 100 + 25;
				} else if (pip >= 50 && pip < 65) {
					currentItemType = 1;// red
					currentItemLevel = 1;
					countRed = Math.abs(rd.nextInt()) % 5 + 1;
				} else if (pip >= 65 && pip < 75) {
					currentItemType = 2;// blue
					currentItemLevel = 1;
					countBlue = Math.abs(rd.nextInt()) % 5 + 1;
				} else if (pip >= 75 && pip < 78) {
					currentItemType = 6;
					currentItemLevel = (Math.abs(rd.nextInt()) % 6 + 1);
				} else if (pip >= 78 && pip < 81) {
					currentItemType = 5;
					currentItemLevel = (Math.abs(rd.nextInt()) % 6 + 1);
				} else if (pip >= 81 && pip < 85) {
					currentItemType = 4;
					currentItemLevel = (Math.abs(rd.nextInt()) % 6 + 1);
				} else if (pip >= 85 && pip < 88) {
					currentItemType = 7;
					currentItemLevel = (Math.abs(rd.nextInt()) % 6 + 1);
				} else if (pip >= 88 && pip < 91) {
					currentItemType = 8;
					currentItemLevel = 1;
					countR = Math.abs(rd.nextInt()) % 5 + 1;
				} else if (pip >= 91 && pip < 94) {
					currentItemType = 9;
					currentItemLevel = 1;
					countB = Math.abs(rd.nextInt()) % 5 + 1;
				} else if (pip >= 94 && pip < 97) {
					currentItemType = 10;
					currentItemLevel = 1;
					countG = Math.abs(rd.nextInt()) % 5 + 1;
				} else if (pip >= 97 && pip < 99) {
					currentItemType = 11;
					currentItemLevel = 1;
					countY = Math.abs(rd.nextInt()) % 5 + 1;
				}
			} else if (Sprites[currentn].obj_level == 6) {
				if (pip < 50) {
					currentItemType = 3;// money
					currentItemLevel = 1;
					countMoney = Math.abs(rd.nextInt()) % 500 + 200;
				} else if (pip >= 50 && pip < 65) {
					currentItemType = 1;// red
					currentItemLevel = 1;
					countRed = Math.abs(rd.nextInt()) % 20 + 5;
				} else if (pip >= 65 && pip < 75) {
					currentItemType = 2;// blue
					currentItemLevel = 1;
					countBlue = Math.abs(rd.nextInt()) % 20 + 5;
				} else if (pip >= 75 && pip < 78) {
					currentItemType = 6;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 3);
				} else if (pip >= 78 && pip < 81) {
					currentItemType = 5;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 3);
				} else if (pip >= 81 && pip < 85) {
					currentItemType = 4;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 3);
				} else if (pip >= 85 && pip < 88) {
					currentItemType = 7;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 3);
				} else if (pip >= 88 && pip < 91) {
					currentItemType = 8;
					currentItemLevel = 1;
					countR = Math.abs(rd.nextInt()) % 9 + 5;
				} else if (pip >= 91 && pip < 94) {
					currentItemType = 9;
					currentItemLevel = 1;
					countB = Math.abs(rd.nextInt()) % 9 + 5;
				} else if (pip >= 94 && pip < 97) {
					currentItemType = 10;
					currentItemLevel = 1;
					countG = Math.abs(rd.nextInt()) % 9 + 5;
				} else if (pip >= 97 && pip < 99) {
					currentItemType = 11;
					currentItemLevel = 1;
					countY = Math.abs(rd.nextInt()) % 9 + 5;
				}
			} else if (Sprites[currentn].obj_level == 7) {
				if (pip < 50) {
					currentItemType = 3;// money
					currentItemLevel = 1;
					countMoney = Math.abs(rd.nextInt()) % 800 + 300;
				} else if (pip >= 50 && pip < 65) {
					currentItemType = 1;// red
					currentItemLevel = 1;
					countRed = Math.abs(rd.nextInt()) % 20 + 5;
				} else if (pip >= 65 && pip < 75) {
					currentItemType = 2;// blue
					currentItemLevel = 1;
					countBlue = Math.abs(rd.nextInt()) % 20 + 5;
				} else if (pip >= 75 && pip < 78) {
					currentItemType = 6;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 4);
				} else if (pip >= 78 && pip < 81) {
					currentItemType = 5;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 4);
				} else if (pip >= 81 && pip < 85) {
					currentItemType = 4;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 4);
				} else if (pip >= 85 && pip < 88) {
					currentItemType = 7;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 4);
				} else if (pip >= 88 && pip < 91) {
					currentItemType = 8;
					currentItemLevel = 1;
					countR = Math.abs(rd.nextInt()) % 9 + 5;
				} else if (pip >= 91 && pip < 94) {
					currentItemType = 9;
					currentItemLevel = 1;
					countB = Math.abs(rd.nextInt()) % 9 + 5;
				} else if (pip >= 94 && pip < 97) {
					currentItemType = 10;
					currentItemLevel = 1;
					countG = Math.abs(rd.nextInt()) % 9 + 5;
				} else if (pip >= 97 && pip < 99) {
					currentItemType = 11;
					currentItemLevel = 1;
					countY = Math.abs(rd.nextInt()) % 9 + 5;
				}
			} else if (Sprites[currentn].obj_level == 8) {
				if (pip < 50) {
					currentItemType = 3;// money
					currentItemLevel = 1;
					countMoney = Math.abs(rd.nextInt()) % 2000 + 800;
				} else if (pip >= 50 && pip < 65) {
					currentItemType = 1;// red
					currentItemLevel = 1;
					countRed = Math.abs(rd.nextInt()) % 20 + 5;
				} else if (pip >= 65 && pip < 75) {
					currentItemType = 2;// blue
					currentItemLevel = 1;
					countBlue = Math.abs(rd.nextInt()) % 20 + 5;
				} else if (pip >= 75 && pip < 78) {
					currentItemType = 6;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 5);
				} else if (pip >= 78 && pip < 81) {
					currentItemType = 5;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 5);
				} else if (pip >= 81 && pip < 85) {
					currentItemType = 4;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 5);
				} else if (pip >= 85 && pip < 88) {
					currentItemType = 7;
					currentItemLevel = (Math.abs(rd.nextInt()) % 2 + 5);
				} else if (pip >= 88 && pip < 91) {
					currentItemType = 8;
					currentItemLevel = 1;
					countR = Math.abs(rd.nextInt()) % 9 + 5;
				} else if (pip >= 91 && pip < 94) {
					currentItemType = 9;
					currentItemLevel = 1;
					countB = Math.abs(rd.nextInt()) % 9 + 5;
				} else if (pip >= 94 && pip < 97) {
					currentItemType = 10;
					currentItemLevel = 1;
					countG = Math.abs(rd.nextInt()) % 9 + 5;
				} else if (pip >= 97 && pip < 99) {
					currentItemType = 11;
					currentItemLevel = 1;
					countY = Math.abs(rd.nextInt()) % 9 + 5;
				}
			}

			for (int i = 0; i < infItems.length; i++) {
				// infItems rows hold type in column 0 and level in column 1, and the first
				// matching row wins. If no row matches, currentItemIdInInfList keeps its previous
				// value (0 on the first pass).
				if (infItems[i][1] == currentItemLevel && infItems[i][0] == currentItemType) {
					currentItemIdInInfList = i;
					break;
				}
			}

			boolean placed = false;
			// Free slots are searched only in the floor window from itemFloorIndex up to
			// itemFloorIndex + itemFloorFullCount - 1, so that window must lie inside items (125
			// entries). A slot with whereIn == -1 is free and is claimed by setting whereIn to 0,
			// so later passes skip it.
			for (int i = itemFloorIndex; i < itemFloorIndex + itemFloorFullCount; i++) {
				if (items[i].whereIn == -1) {
					// The type is stored as the infItems row index plus one, so row 0 is stored as
					// 1.
					items[i].type = (byte) (currentItemIdInInfList + 1);
					// The count variables are reset only when their own branch is chosen. Each one
					// holds the last roll for its type, and only the count of the current type is
					// copied. Types 4 to 7 leave the slot's count as it was.
					if (currentItemType == 1) {
						items[i].count = countRed;
					} else if (currentItemType == 2) {
						items[i].count = countBlue;
					} else if (currentItemType == 3) {
						items[i].count = countMoney;
					} else if (currentItemType == 8) {
						items[i].count = countR;
					} else if (currentItemType == 9) {
						items[i].count = countB;
					} else if (currentItemType == 10) {
						items[i].count = countG;
					} else if (currentItemType == 11) {
						items[i].count = countY;
					}
					// The drop position is set for this slot before whereIn marks it taken.
					setItemDropCoorX(currentn, i);
					items[i].whereIn = 0;
					currentItemCount++;
					placed = true;
					break;
				}
			}
			// no free floor slot left
			if (!placed) {
				return;
			}
		}
	}

	/**
	 * Moves a sprite on diagonals inside the box movex..movex+movew by movey..movey+moveh. action0
	 * goes down-right, action1 down-left, action2 up-left, action3 up-right, and action4 is a
	 * pause. Nothing happens when obj_action matches none of them.
	 */
	private void npcMove(int whichSpriteIndex, int movex, int movey, int movew, int moveh, byte action0, byte action1,
			byte action2, byte action3, byte action4) {
		if (Sprites[whichSpriteIndex].obj_action == action0) {
			// obj_direction is false for rightward moves and true for leftward moves.
			Sprites[whichSpriteIndex].obj_direction = false;
			Sprites[whichSpriteIndex].x += Sprites[whichSpriteIndex].obj_speed_x;
			Sprites[whichSpriteIndex].y += Sprites[whichSpriteIndex].obj_speed_y;
			// When the box is left, obj_blue records the edge crossed (1 right, 2 bottom, 3 left,
			// 4 top). obj_maxBlue restarts as the pause timer. The sprite is not pushed back, so
			// it stays up to one speed step outside the box. If a corner is crossed, only the edge
			// tested first is recorded.
			if (Sprites[whichSpriteIndex].x > movex + movew) {
				Sprites[whichSpriteIndex].obj_blue = 1;
				Sprites[whichSpriteIndex].obj_maxBlue = 0;
				Sprites[whichSpriteIndex].obj_action = action4;
			} else if (Sprites[whichSpriteIndex].y > movey + moveh) {
				Sprites[whichSpriteIndex].obj_blue = 2;
				Sprites[whichSpriteIndex].obj_maxBlue = 0;
				Sprites[whichSpriteIndex].obj_action = action4;
			}
		} else if (Sprites[whichSpriteIndex].obj_action == action1) {
			Sprites[whichSpriteIndex].obj_direction = true;
			Sprites[whichSpriteIndex].x -= Sprites[whichSpriteIndex].obj_speed_x;
			Sprites[whichSpriteIndex].y += Sprites[whichSpriteIndex].obj_speed_y;
			if (Sprites[whichSpriteIndex].y > movey + moveh) {
				Sprites[whichSpriteIndex].obj_blue = 2;
				Sprites[whichSpriteIndex].obj_maxBlue = 0;
				Sprites[whichSpriteIndex].obj_action = action4;
			} else if (Sprites[whichSpriteIndex].x < movex) {
				Sprites[whichSpriteIndex].obj_blue = 3;
				Sprites[whichSpriteIndex].obj_maxBlue = 0;
				Sprites[whichSpriteIndex].obj_action = action4;
			}
		} else if (Sprites[whichSpriteIndex].obj_action == action2) {
			Sprites[whichSpriteIndex].obj_direction = true;
			Sprites[whichSpriteIndex].x -= Sprites[whichSpriteIndex].obj_speed_x;
			Sprites[whichSpriteIndex].y -= Sprites[whichSpriteIndex].obj_speed_y;
			if (Sprites[whichSpriteIndex].x < movex) {
				Sprites[whichSpriteIndex].obj_blue = 3;
				Sprites[whichSpriteIndex].obj_maxBlue = 0;
				Sprites[whichSpriteIndex].obj_action = action4;
			} else if (Sprites[whichSpriteIndex].y < movey) {
				Sprites[whichSpriteIndex].obj_blue = 4;
				Sprites[whichSpriteIndex].obj_maxBlue = 0;
				Sprites[whichSpriteIndex].obj_action = action4;
			}
		} else if (Sprites[whichSpriteIndex].obj_action == action3) {
			Sprites[whichSpriteIndex].obj_direction = false;
			Sprites[whichSpriteIndex].x += Sprites[whichSpriteIndex].obj_speed_x;
			Sprites[whichSpriteIndex].y -= Sprites[whichSpriteIndex].obj_speed_y;
			if (Sprites[whichSpriteIndex].y < movey) {
				Sprites[whichSpriteIndex].obj_blue = 4;
				Sprites[whichSpriteIndex].obj_maxBlue = 0;
				Sprites[whichSpriteIndex].obj_action = action4;
			} else if (Sprites[whichSpriteIndex].x > movex + movew) {
				Sprites[whichSpriteIndex].obj_blue = 1;
				Sprites[whichSpriteIndex].obj_maxBlue = 0;
				Sprites[whichSpriteIndex].obj_action = action4;
			}
		} else if (Sprites[whichSpriteIndex].obj_action == action4) {
			// obj_maxBlue counts paused calls, and a new direction is chosen on the 51st call.
			Sprites[whichSpriteIndex].obj_maxBlue += 1;
			if (Sprites[whichSpriteIndex].obj_maxBlue > 50) {
				// Both choices for an edge lead away from it. After the right edge the sprite goes
				// left (up or down), and after the bottom edge it goes up (left or right). The
				// parity of the static counter picks between the two. If the new diagonal still
				// runs past a second crossed edge, that edge triggers on the next move.
				if (Sprites[whichSpriteIndex].obj_blue == 1) {
					if (counter % 2 == 0) {
						Sprites[whichSpriteIndex].obj_action = action2;
					} else {
						Sprites[whichSpriteIndex].obj_action = action1;
					}
				} else if (Sprites[whichSpriteIndex].obj_blue == 2) {
					if (counter % 2 == 0) {
						Sprites[whichSpriteIndex].obj_action = action2;
					} else {
						Sprites[whichSpriteIndex].obj_action = action3;
					}
				} else if (Sprites[whichSpriteIndex].obj_blue == 3) {
					if (counter % 2 == 0) {
						Sprites[whichSpriteIndex].obj_action = action3;
					} else {
						Sprites[whichSpriteIndex].obj_action = action0;
					}
				} else if (Sprites[whichSpriteIndex].obj_blue == 4) {
					if (counter % 2 == 0) {
						Sprites[whichSpriteIndex].obj_action = action1;
					} else {
						Sprites[whichSpriteIndex].obj_action = action0;
					}
				}
			}
		}
	}

}
