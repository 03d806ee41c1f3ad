import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.CommandListener;

public class MainCanvas extends FullCanvas
		implements Runnable, CommandListener {

	private String[] TXT_TCHMENUINSTAND = {
		TXT_TeacherMenu[0]
	};

	protected void updateTchMenu() {
		// Only one input is handled per call; other flags stay set and are handled on later calls.
		// Each flag is cleared as it is consumed, so one press acts once.
		if (FlgPushUp) {
			FlgPushUp = false;
			subMenuCursor--;
			if (subMenuCursor < 0) {
				// The menu has a single entry, so wrapping in either direction always lands on 0.
				subMenuCursor = TXT_TCHMENUINSTAND.length - 1;
			}
		} else if (FlgPushDown) {
			FlgPushDown = false;
			subMenuCursor++;
			if (subMenuCursor > TXT_TCHMENUINSTAND.length - 1) {
				subMenuCursor = 0;
			}
		} else if (FlgPushDecide || FlgSoftKey1) {
			FlgPushDecide = false;
			FlgSoftKey1 = false;

			switch (subMenuCursor) {
				case 0:
					if (taskIndex == 0) {
						counter = 0;
						subMenuCursor = 0;

						indexTeacherSay = 0;
						tchWantSay = false;
						GameFlag = 10;
					} else if (taskIndex == 1) {
						counter = 0;
						subMenuCursor = 0;

						if (infCarryPoints[0][2] == 1 && infCarryPoints[5][2] == 1) {
							indexTeacherSay = 2;
						} else {
							indexTeacherSay = 1;
						}
						tchWantSay = false;
						GameFlag = 10;
					} else if (taskIndex >= 2) {
						// refill the teacher's shop with its fixed stock
						for (int i = itemShopIndex; i < itemShopIndex + itemShopFullCount; i++) {
							items[i].whereIn = -1;
						}
						items[itemShopIndex + 0].init((byte) 1, (byte) 1);
						// Count is set after init, so -1 is what remains whatever init assigns.
						items[itemShopIndex + 0].count = -1;
						items[itemShopIndex + 1].init((byte) 2, (byte) 1);
						items[itemShopIndex + 1].count = -1;
						items[itemShopIndex + 2].init((byte) 4, (byte) 1);
						items[itemShopIndex + 2].count = -1;
						items[itemShopIndex + 3].init((byte) 6, (byte) 1);
						items[itemShopIndex + 3].count = -1;
						items[itemShopIndex + 4].init((byte) 5, (byte) 1);
						items[itemShopIndex + 4].count = -1;
						items[itemShopIndex + 5].init((byte) 7, (byte) 1);
						items[itemShopIndex + 5].count = -1;

						counter = 0;
						// Unlike the other branches, the shop opens with the cursor at 1, and the
						// bag list is shown from its first entry.
						subMenuCursor = 1;
						cursorStartShowInBag = 0;
						GameFlag = 9;
					}
					break;
				case 1:
					counter = 0;
					subMenuCursor = 0;

					if (taskIndex == 2) {
						indexTeacherSay = 3;
						tchWantSay = false;
						GameFlag = 10;
					} else if (taskIndex == 3 || taskIndex == 4 || taskIndex == 5) {
						if (taskIndex == 4) {
							// trade ten of each of item types 4 and 5 for item type 8
							boolean RS = false, BS = false;

							for (int i = itemBagIndex; i < itemBagIndex + itemBagFullCount; i++) {
								if (items[i].whereIn != -1) {
									if (items[i].type == 4 && items[i].count >= 10) {
										items[i].count -= 10;
										// An emptied stack is freed here, so the reward search
										// below can reuse that same slot.
										if (items[i].count == 0) items[i].whereIn = -1;

										RS = true;
									}
									if (items[i].type == 5 && items[i].count >= 10) {
										items[i].count -= 10;
										if (items[i].count == 0) items[i].whereIn = -1;
										BS = true;
									}
								}
							}

							if (RS && BS) {
								boolean hasPlace = false;
								for (int i = itemBagIndex; i < itemBagIndex + itemBagFullCount; i++) {
									if (items[i].whereIn == -1) {
										hasPlace = true;
										items[i].whereIn = 2;
										items[i].type = 8;
										break;
									}
								}
								// The task advances to 5 whether the reward goes into the bag or
								// is dropped.
								if (!hasPlace) {
									// bag is full: drop the reward beside the teacher
									setItemDropCoorX(teacherIndex, 8);
								} else {
									GameFlag = 0;
									counter = 0;

									clueOnFlag = 4;
									// Item names are indexed by type minus one, so type 8 uses
									// entry 7.
									clueOnAnnex = TXT_NAMEITEMS[7];
								}

								tchWantSay = true;
								taskIndex = 5;
							}
						} else if (taskIndex == 5) {
							indexTeacherSay = 9;
							tchWantSay = false;
							GameFlag = 10;
						} else {
							indexTeacherSay = 4;
							tchWantSay = false;
							GameFlag = 10;
						}
					} else if (taskIndex == 7 || taskIndex == 8) {
						indexTeacherSay = 5;
						tchWantSay = false;
						GameFlag = 10;
					} else if (taskIndex == 9) {
						// trade ten of each of item types 6 and 7 for item type 24
						boolean GS = false, YS = false;

						for (int i = itemBagIndex; i < itemBagIndex + itemBagFullCount; i++) {
							if (items[i].whereIn != -1) {
								if (items[i].type == 6 && items[i].count >= 10) {
									items[i].count -= 10;
									if (items[i].count == 0) items[i].whereIn = -1;

									GS = true;
								}
								if (items[i].type == 7 && items[i].count >= 10) {
									items[i].count -= 10;
									if (items[i].count == 0) items[i].whereIn = -1;
									YS = true;
								}
							}
						}

						if (GS && YS) {
							boolean hasPlace = false;
							for (int i = itemBagIndex; i < itemBagIndex + itemBagFullCount; i++) {
								if (items[i].whereIn == -1) {
									hasPlace = true;
									items[i].whereIn = 2;
									items[i].type = 24;
									break;
								}
							}
							if (!hasPlace) {
								// bag is full: drop the reward beside the teacher
								setItemDropCoorX(teacherIndex, 24);
							} else {
								GameFlag = 0;
								counter = 0;

								clueOnFlag = 4;
								// Type 24 uses name entry 23, following the same type-minus-one
								// rule.
								clueOnAnnex = TXT_NAMEITEMS[23];
							}

							tchWantSay = true;
							taskIndex = 10;
						} else {
							indexTeacherSay = 6;
							tchWantSay = false;
							GameFlag = 10;
						}
					} else if (taskIndex == 10) {
						if (!bossFettle[2]) {
							indexTeacherSay = 7;
						} else {
							indexTeacherSay = 8;
						}
						tchWantSay = false;
						GameFlag = 10;
					}
					break;
				default:
					break;
			}
		} else if (FlgSoftKey2) {
			FlgSoftKey2 = false;
			// leaving the menu after a lesson grants the matching skill
			if (studyIndex == 2) {
				proSkill[0] = true;
				proShotType = 1;
				studyIndex = 3;
				counter = 0;
				GameFlag = 31;
			} else if (studyIndex == 5 && taskIndex >= 2) {
				proSkill[1] = true;
				studyIndex = 6;
				counter = 0;
				GameFlag = 34;
			} else if (studyIndex == 7 && taskIndex >= 3) {
				proSkill[2] = true;
				counter = 0;
				subMenuCursor = 0;
				GameFlag = 56;
				studyIndex = 8;
			} else {
				subMenuCursor = 0;
				GameFlag = 0;
			}
		}
	}


	/**
	 * Only grades 3 to 6 have a level requirement; any other grade always matches. For example, a
	 * grade 4 item with the player at level 9 returns false.
	 */
	protected boolean testItemLevel(int indexItem) {
		boolean matching = true;

		// item grades 3 to 6 need player levels 5, 10, 15 and 20
		if (infItems[indexItem][1] == 3) {
			if (Sprites[proIndex].obj_level < 5) {
				matching = false;
			} else {
				matching = true;
			}
		} else if (infItems[indexItem][1] == 4) {
			if (Sprites[proIndex].obj_level < 10) {
				matching = false;
			} else {
				matching = true;
			}
		} else if (infItems[indexItem][1] == 5) {
			if (Sprites[proIndex].obj_level < 15) {
				matching = false;
			} else {
				matching = true;
			}
		} else if (infItems[indexItem][1] == 6) {
			if (Sprites[proIndex].obj_level < 20) {
				matching = false;
			} else {
				matching = true;
			}
		}

		return matching;
	}


	private static boolean FlgSoftKey1 = false, FlgSoftKey2 = false,
			FlgPushDecide = false, FlgPushUp = false, FlgPushDown = false;


		private int teacherIndex = 0;

	public byte clueOnFlag = 1;
	private String clueOnAnnex = "";

	private int proIndex = 0;

	private int subMenuCursor = 0;

	public static int counter = 0;

	private int GameFlag = 0;

		private boolean [] bossFettle = new boolean[3];
		public int indexTeacherSay = 0;

		public byte taskIndex = 0,
						studyIndex = 0;
		public boolean tchWantSay;

		public byte proShotType = -1;

	public int[][] infItems;
	public Item[] items = new Item[125];
	public int itemShopIndex;
	public int itemShopFullCount;
	public int itemBagIndex;
	public int itemBagFullCount;

	public int[][] infCarryPoints;

	public int cursorStartShowInBag = 0;

	public SP[] Sprites = new SP[28];

	public boolean[] proSkill = new boolean[3];
}
