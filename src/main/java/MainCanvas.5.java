import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.CommandListener;

public class MainCanvas extends FullCanvas implements Runnable, CommandListener {

	//These following messages will be displayed in the clue box
	private String clueOnAnnex = "";

	public static int SCREEN_W = 0;
	/**
	 * The key flags are set outside this method. Left, right, up, down and decide stay set while
	 * held, so they repeat, while star, shap and keys 1 and 3 are cleared here to act once per
	 * press.
	 */
	private static boolean FlgPushDecide = false;
	private static boolean FlgPushUp = false;
	private static boolean FlgPushDown = false;
	private static boolean FlgPushLeft = false;
	private static boolean FlgPushRight = false;
	private static boolean FlgPushStar = false;
	private static boolean FlgPushShap = false;
	
	private static boolean key1Pressed = false;
	private static boolean key3Pressed = false;

	/**
	 * Values used here are 2 for level up, 4 for picked up, 5 for carry point activated, 6 for no
	 * red bottle and 7 for no blue bottle.
	 */
	public byte clueOnFlag = 1;
	public boolean[] proSkill = new boolean[3];//0 fire,1 toxin,2 bao
	public byte taskIndex = 0;
	public byte studyIndex = 0;
	public boolean tchWantSay;
	//player info
	public int pro_fireCount = 1;
	public int pro_toxinCount = 1;
	public int pro_baobaoMaxCount = 1;
	public int pro_baobaoHP = 20;
	//bonuses granted by items
	public int item_MP = 0;
	public int item_HP = 0;
	public int item_fireCount = 0;
	public int item_toxinCount = 0;
	public int item_baobaoMaxCount = 0;
	public int item_baobaoHP = 0;

	public byte proShotType = -1;//1 fire;2 toxin;-1 none selected yet

	//items
	public int[][] infItems;
	/**
	 * One array holds both the bag range [itemBagIndex, itemBagIndex+itemBagFullCount) and the
	 * floor range, and whereIn -1 marks a free slot.
	 */
	public Item[] items = new Item[125];
	public int itemBagIndex;
	public int itemBagFullCount;
	public int itemFloorIndex;
	public int itemFloorFullCount;
	public int[][] infCarryPoints;

	/**
	 * Sprite roles sit in index ranges of this pool: baobao from baobaoIndex and balls from
	 * fireIndex, each with its own count.
	 */
	public SP[] Sprites = new SP[28];
	private int chapmenIndex = 0;
	private int mysterymenIndex = 0;
	private int proIndex = 0;
	private int teacherIndex = 0;
	private int haijiaIndex = 0;
	private int baobaoIndex = 0;
	private int baobaoFullCount = 0;
	private int fireIndex = 0;
	private int fireFullCount = 0;
	private int enemyIndex = 0;
	private int enemyFullCount = 0;
	private int zoeticEnemyCount = 0;
	private int zoeticBaobaoCount = 0;

	private int baobaoBoneCount = 0;//ready bones

	/*===in game, managing map and some logic==*/
	private Map map = new Map();
	private int subMenuCursor = 0;

	/*===Timer/Counter==*/
	public static int counter = 0;

	/*Some arguments which our game needs*/
	private int GameFlag = 0;

	private int level = 0;

	private void updatePlayer(int index) {
		int mx = map.getX();
		int my = map.getY();
		int itmIdx = 0;
		//first,update experience
		//experience for next level
		if (Sprites[index].obj_experience > Sprites[index].obj_maxExperience) {
			Sprites[index].obj_level++;
			final int sl = Sprites[index].obj_level;
			if (Sprites[index].obj_level <= 10) {
				Sprites[index].obj_maxExperience += 10 * (sl * sl + sl);
				Sprites[index].obj_maxLife = 20 + sl * 5;
				Sprites[index].obj_maxBlue = 20 + sl * 5;
			} else if (Sprites[index].obj_level <= 100) {
				// From level 11 the growth steepens. At level 11 the threshold grows by
				// 10*(121+11)=1320.
				Sprites[index].obj_maxExperience += 10 * (sl * sl + sl * (sl - 10));
				Sprites[index].obj_maxLife = 20 + sl * 5;
				Sprites[index].obj_maxBlue = 20 + sl * 5;
			} else {
				Sprites[index].obj_maxExperience = Sprites[index].obj_maxExperience;
				Sprites[index].obj_maxLife = Sprites[index].obj_maxLife;
				Sprites[index].obj_maxBlue = Sprites[index].obj_maxBlue;
			}
			//add the item bonuses and refill life and blue
			Sprites[index].obj_maxLife += item_HP;
			Sprites[index].obj_maxBlue += item_MP;
			Sprites[index].obj_life = Sprites[index].obj_maxLife;
			Sprites[index].obj_blue = Sprites[index].obj_maxBlue;
			clueOnFlag = 2;
			clueOnAnnex = "";
		}

		//recoving condition blue
		if (counter % 200 == 0) {
			if (Sprites[index].obj_blue < Sprites[index].obj_maxBlue) {
				Sprites[index].obj_blue++;
			}
		}

		identifyPoint(index, mx, my, enemyIndex, enemyFullCount);
		
		studyMode();
		waterMove();

		//available keyAction
		if (Sprites[index].obj_life>0){
			// A blue bottle is used only when blue is below its maximum, so nothing is spent at
			// full blue. The key flag is cleared so one press uses one bottle.
			if (key3Pressed ) {
				key3Pressed = false;
				//find out whether a blue bottle is available
				//if yes:  1 blue up
				//         2 items reduce 1
				//if no:   clueOnFlag = 7; 
				
				boolean hasBlue=false;
				int blueIndex = 0;
				// The first bag slot of type 2 that is still in the bag is used.
				for(int i=itemBagIndex;i<itemBagIndex+itemBagFullCount;i++) {
					if(items[i].type==2) {
				          if(items[i].whereIn != -1) {
				              blueIndex=i;
				              hasBlue=true;
				              break;
				        }
					}
				}
				
				if(hasBlue){
					if(Sprites[proIndex].obj_blue < Sprites[proIndex].obj_maxBlue) {
						Sprites[proIndex].obj_blue +=infItems[1][3];
						if(Sprites[proIndex].obj_blue>Sprites[proIndex].obj_maxBlue) {
							Sprites[proIndex].obj_blue = Sprites[proIndex].obj_maxBlue;
					    }
						
						items[blueIndex].count--;
						// An emptied stack frees its bag slot.
						if(items[blueIndex].count==0){
							items[blueIndex].whereIn=-1;//throw it away
							}
						}
		         } else {
		        	counter = 0;
		        	clueOnFlag = 7;
		        	clueOnAnnex = "";
		         }
			} // end Key3 pressed 
			else if(key1Pressed) {
				key1Pressed = false;
				//find out whether a red bottle is available
				//if yes:  1 red up
				//         2 items reduce 1
				//if no:   clueOnFlag = 6; 
				boolean hasRed=false;
				int redIndex = 0;
				for(int i=itemBagIndex;i<itemBagIndex+itemBagFullCount;i++) {
					if(items[i].type==1) {
				          if(items[i].whereIn != -1) {
				              redIndex=i;
				              hasRed=true;
				              break;
				        }
					}
				}//end find red bottle
				// A red bottle follows the same rules as blue, with its heal taken from
				// infItems[0][2].
				if(hasRed){
					if(Sprites[proIndex].obj_life < Sprites[proIndex].obj_maxLife) {
						Sprites[proIndex].obj_life +=infItems[0][2];
						if(Sprites[proIndex].obj_life >Sprites[proIndex].obj_maxLife) {
							Sprites[proIndex].obj_life = Sprites[proIndex].obj_maxLife;
					    }
						items[redIndex].count--;
						if(items[redIndex].count==0){
							items[redIndex].whereIn=-1;//throw it away
							}
		              }
		         } else {
		        	counter = 0;
		        	clueOnFlag = 6;
		        	clueOnAnnex = "";
		         }
				
			}//end if button1 pressed
			else if (FlgPushLeft) {
				// Movement is ignored while an attack (2, 3), a summon (4), or actions 5, 9 and 12
				// are running.
				if (Sprites[index].obj_action != 3 && Sprites[index].obj_action != 2 &&
					Sprites[index].obj_action != 4 && Sprites[index].obj_action != 12
					&& Sprites[index].obj_action != 5
					&& Sprites[index].obj_action != 9) {
					Sprites[index].obj_direction = false;
					activEnemy(zoeticEnemyCount,Sprites[index].obj_direction);
					// The sprite moves first and the map scroll is chosen afterwards. On a
					// collision every move made in this branch is undone, so the player never ends
					// inside a blocked cell. mx and my stay as read at the start of the call.
					Sprites[index].move(-Sprites[index].obj_speed_x, 0);
					if (mx >= 0) {
						map.setPosition_X(0,false);
						if (map.cellCollides(Sprites[index], 1, mx + Sprites[index].
											hit_move_offx, my + Sprites[index].hit_move_offy, Sprites[index].
											hit_move_width, Sprites[index].hit_move_height)) {
							Sprites[index].move(Sprites[index].obj_speed_x, 0);
						}
					} else if (Sprites[index].x > map.getW() - (SCREEN_W / 2 + 10)) {
						map.setPosition_X(-map.getW() + SCREEN_W,false);
						if (map.cellCollides(Sprites[index], 1, mx + Sprites[index].
											hit_move_offx, my + Sprites[index].hit_move_offy, Sprites[index].
											hit_move_width, Sprites[index].hit_move_height)) {
							Sprites[index].move(Sprites[index].obj_speed_x, 0);
						}
					} else {
						// In mid-map the map scrolls against the sprite's step, which keeps the
						// player near the screen centre. Both moves are reverted together on
						// collision.
						map.move(Sprites[index].obj_speed_x, 0);
						if (map.cellCollides(Sprites[index], 1, mx + Sprites[index].
											hit_move_offx, my + Sprites[index].hit_move_offy, Sprites[index].
											hit_move_width, Sprites[index].hit_move_height)) {
							map.move( -Sprites[index].obj_speed_x, 0);
							Sprites[index].move(Sprites[index].obj_speed_x, 0);
						}
					}
					Sprites[index].obj_action = 0;
					// Leaving past the left screen edge switches to a level-specific GameFlag.
					// Level 0 needs taskIndex 2 or more, and levels without a case do nothing.
					if (Sprites[index].x + mx < 10) {
						counter = 0;
						switch (level) {
						case 0:
							if(taskIndex>=2){
								GameFlag = 36;
							}
							break;
						case 1:
							GameFlag = 15;
							break;
						case 2:
							GameFlag = 38;
							break;
						case 3:
							GameFlag = 39;
							break;
						case 5:
							GameFlag = 40;
							break;
						case 6:
							GameFlag = 41;
							break;
						case 7:
							GameFlag = 42;
							break;
						case 8:
							GameFlag = 43;
							break;
						case 9:
							GameFlag = 55;
							break;
						}
					}
				}
		    } else if (FlgPushRight) {
				if (Sprites[index].obj_action != 3 && Sprites[index].obj_action != 2 &&
					Sprites[index].obj_action != 4 && Sprites[index].obj_action != 12
					&& Sprites[index].obj_action != 5
					&& Sprites[index].obj_action != 9) {
					Sprites[index].obj_direction = true;
					activEnemy(zoeticEnemyCount,Sprites[index].obj_direction);
					Sprites[index].move(Sprites[index].obj_speed_x, 0);
					if (mx <= -map.getW() + SCREEN_W) {
						map.setPosition_X(-map.getW() + SCREEN_W,false);
						if (map.cellCollides(Sprites[index], 1, mx + Sprites[index].
											hit_move_offx, my + Sprites[index].hit_move_offy, Sprites[index].
											hit_move_width, Sprites[index].hit_move_height)) {
							Sprites[index].move( -Sprites[index].obj_speed_x, 0);
						}
					} else if (Sprites[index].x + mx <= SCREEN_W / 2 - 10) {
						map.setPosition_X(0,false);
						if (map.cellCollides(Sprites[index], 1, mx + Sprites[index].
											hit_move_offx, my + Sprites[index].hit_move_offy, Sprites[index].
											hit_move_width, Sprites[index].hit_move_height)) {
							Sprites[index].move( -Sprites[index].obj_speed_x, 0);
						}
					} else {
						map.move( -Sprites[index].obj_speed_x, 0);
						if (map.cellCollides(Sprites[index], 1, mx + Sprites[index].
											hit_move_offx, my + Sprites[index].hit_move_offy, Sprites[index].
											hit_move_width, Sprites[index].hit_move_height)) {
							map.move(Sprites[index].obj_speed_x, 0);
							Sprites[index].move( -Sprites[index].obj_speed_x, 0);
						}
					}
					Sprites[index].obj_action = 0;

					// Reaching within 20 of the right screen edge switches level. Level 0 needs
					// taskIndex 1 or more.
					if (Sprites[index].x + mx + Sprites[index].width >= SCREEN_W - 20) {
						counter = 0;
						switch (level) {
						case 0:
							if (taskIndex >= 1) {
								GameFlag = 13;
							}
							break;
						case 1:
							GameFlag = 44;
							break;
						case 2:
							GameFlag = 45;
							break;
						case 3:
							GameFlag = 37;
							break;
						case 4:
							GameFlag = 46;
							break;
						case 6:
							GameFlag = 47;
							break;
						case 7:
							GameFlag = 48;
							break;
						}
					}
				}
		    } else if (FlgPushUp) {
				if (Sprites[index].obj_action != 3 && Sprites[index].obj_action != 2 &&
					Sprites[index].obj_action != 4 && Sprites[index].obj_action != 12
					&& Sprites[index].obj_action != 5
					&& Sprites[index].obj_action != 9) {
					// The cave entrance is a type-3 cell at a fixed probe beside the map offset,
					// and it also needs studyIndex 5 and taskIndex 2. Only levels 0 and 4 react,
					// and the flag is cleared so it triggers once.
					if (map.cellCollides(Sprites[index], 3,
										mx + 10, my + 5, 5, 5)&&
									studyIndex>=5&&
								taskIndex >= 2) {
						System.out.println("i will into the cave!");
						FlgPushUp = false;
						counter = 0;
						switch (level) {
						case 0:
							GameFlag = 14;
							break;
						case 4:
							GameFlag = 54;
							System.out.println("4to9");
							break;
						}
					} else {
						Sprites[index].move(0,   -Sprites[index].obj_speed_y);
						if (map.cellCollides(Sprites[index], 1, mx + Sprites[index].
											hit_move_offx, my + Sprites[index].hit_move_offy, Sprites[index].
											hit_move_width, Sprites[index].hit_move_height)) {
							Sprites[index].move(0, Sprites[index].obj_speed_y);
						}
						Sprites[index].obj_action = 0;
					}
				}
		    } else if (FlgPushDown) {
				if (Sprites[index].obj_action != 3 && Sprites[index].obj_action != 2 &&
					Sprites[index].obj_action != 4 && Sprites[index].obj_action != 12
					&& Sprites[index].obj_action != 5
					&& Sprites[index].obj_action != 9) {
					Sprites[index].move(0, Sprites[index].obj_speed_y);
					if (map.cellCollides(Sprites[index], 1, mx + Sprites[index].
										hit_move_offx, my + Sprites[index].hit_move_offy, Sprites[index].
										hit_move_width, Sprites[index].hit_move_height)) {
						Sprites[index].move(0,   -Sprites[index].obj_speed_y);
					}
					Sprites[index].obj_action = 0;
				}
		    } else if (FlgPushDecide) {
				if (Sprites[index].obj_action != 3 && Sprites[index].obj_action != 4
					&& Sprites[index].obj_action != 2 && Sprites[index].obj_action != 12
					&& Sprites[index].obj_action != 5
					&& Sprites[index].obj_action != 9) {
					//Item under my foot.
					boolean faded = false;
					// Floor slots with whereIn -1 are empty. The pickup box is the item's position
					// inset by 2 with a 12x12 size.
					for (int i = itemFloorIndex; i < itemFloorIndex + itemFloorFullCount; i++) {
						if (items[i].whereIn == -1) {

						} else if (Sprites[index].collide(Sprites[index].hit_move_offx, Sprites[index].
											hit_move_offy, Sprites[index].hit_move_width, Sprites[index].
											hit_move_height, items[i].x + 2, items[i].y + 2, 12, 12)) {
							itmIdx = i;
							faded = true;
							break;
						}
					}
					//is there anything under my foot?
					if (faded) {
						FlgPushDecide = false;
						Sprites[index].obj_counter = 0;
						Sprites[index].obj_action = 7;
					} else
					//is an NPC within talking reach?
						if (Sprites[index].collide(Sprites[teacherIndex].x + Sprites[teacherIndex].
												hit_move_offx -8, Sprites[teacherIndex].y + Sprites[teacherIndex].
												hit_move_offy, Sprites[teacherIndex].hit_move_width + 16,
												Sprites[teacherIndex].hit_move_height + 8) &&
								Sprites[teacherIndex].obj_action != -1) {
						System.out.println("talk to teacher!");
						FlgPushDecide = false;
						this.subMenuCursor = 0;
						counter = 0;
						updateNpcMenu(2);
						// Talking to the teacher refills life and blue.
						Sprites[proIndex].obj_life = Sprites[proIndex].obj_maxLife;
						Sprites[proIndex].obj_blue = Sprites[proIndex].obj_maxBlue;
						GameFlag = 6;
					}
					else
					if (Sprites[index].collide(Sprites[chapmenIndex].x + Sprites[chapmenIndex].
												hit_move_offx -8, Sprites[chapmenIndex].y + Sprites[chapmenIndex].
												hit_move_offy, Sprites[chapmenIndex].hit_move_width +16,
										Sprites[chapmenIndex].hit_move_height + 8) &&
								Sprites[chapmenIndex].obj_action != -1) {
						FlgPushDecide = false;
						this.subMenuCursor = 0;
						counter = 0;
						GameFlag = 59;
					}
					else
					if (Sprites[index].collide(Sprites[mysterymenIndex].x + Sprites[mysterymenIndex].
										hit_move_offx -8, Sprites[mysterymenIndex].y + Sprites[mysterymenIndex].
										hit_move_offy, Sprites[mysterymenIndex].hit_move_width +16,
										Sprites[mysterymenIndex].hit_move_height + 8) &&
								Sprites[mysterymenIndex].obj_action != -1) {
						FlgPushDecide = false;
						this.subMenuCursor = 0;
						counter = 0;
						GameFlag = 61;
					}
					else
					if (Sprites[index].collide(Sprites[haijiaIndex].x + Sprites[haijiaIndex].hit_move_offx -8,
											Sprites[haijiaIndex].y + Sprites[haijiaIndex].hit_move_offy,
											Sprites[haijiaIndex].hit_move_width + 16,
											Sprites[haijiaIndex].hit_move_height +16) && Sprites[haijiaIndex].obj_action != -1) {
						System.out.println("talk to hj!");
						FlgPushDecide = false;
						this.subMenuCursor = 0;
						counter = 0;
						updateNpcMenu(3);
						GameFlag = 52;
					}
					else
					if ((infCarryPoints[level][0]!=0)&&
							studyIndex>=4&&
								Sprites[index].collide(infCarryPoints[level][0] + 12, infCarryPoints[level][1] + 7, 8, 8)) {
						FlgPushDecide = false;
						if (infCarryPoints[level][2] == 0) {
							infCarryPoints[level][2] = 1;
							// The teacher wants to talk once both the level 0 and level 5 points
							// are active during task 1.
							if ((level == 0 || level == 5)&&
								taskIndex==1&&
								infCarryPoints[0][2] == 1 &&
								infCarryPoints[5][2] == 1) {
								tchWantSay = true;
							}
							counter = 0;
							clueOnFlag = 5;
							clueOnAnnex = "";
						} else {
							counter = 0;
							subMenuCursor = -1;
							GameFlag = 16;
						}
					} else if (Sprites[index].obj_blue >= 2) { //begin attack
						if (proShotType == 1 && proSkill[0]) {//attack use fire
							Sprites[index].obj_counter = 0;
							Sprites[index].obj_action = 3;
						} else if (proShotType == 2 && proSkill[1]) {//attack use toxin
							Sprites[index].obj_counter = 0;
							Sprites[index].obj_action = 2;
						}
					}
				}
		    } else if (FlgPushShap) {
				FlgPushShap = false;
				// Summoning is capped at the base plus item count of living baobao and needs skill
				// 2 and 5 blue. The 5 blue are charged only if a ready bone is revived.
				if (zoeticBaobaoCount < (pro_baobaoMaxCount + item_baobaoMaxCount)) {
					if (proSkill[2] && Sprites[index].obj_blue >= 5) {
						if (Sprites[index].obj_action != 3 && Sprites[index].obj_action != 2 &&
							Sprites[index].obj_action != 4 && Sprites[index].obj_action != 12
								&& Sprites[index].obj_action != 5
								&& Sprites[index].obj_action != 9) {
							Sprites[index].obj_counter = 0;
							Sprites[index].obj_action = 4;
							Sprites[index].obj_life = Sprites[index].obj_life + (pro_baobaoHP);
							System.out.println("pro action baobao!");
						}
					}
				}
			} //BAOBAO
		    else if (FlgPushStar) {
				// Star cycles between fire and toxin only when the other skill is learned. From no
				// selection, it prefers toxin if learned, otherwise fire.
				FlgPushStar = false;
				if (proShotType == 1) {
					if (proSkill[1]) {
						proShotType = 2;
					}
				} else if (proShotType == 2) {
					if (proSkill[0]) {
						proShotType = 1;
					}
				} else if (proSkill[1]) {
					proShotType = 2;
				} else {
					proShotType = 1;
				}
			} //Star
		}

		if (Sprites[index].obj_action != 3
							&& Sprites[index].obj_action != 2) {
			if(Sprites[index].obj_action==4) {
				if(Sprites[index].actonOver){
					//revive the first ready bone
					for(int i=baobaoIndex;i<baobaoIndex+baobaoFullCount;i++) {
						if(Sprites[i].obj_type==1&&Sprites[i].obj_action==7){
							Sprites[i].obj_action= 6;
							Sprites[i].obj_life = Sprites[i].obj_maxLife;
							
							Sprites[i].obj_life = pro_baobaoHP+this.item_baobaoHP;
							
							baobaoBoneCount--;
							zoeticBaobaoCount++;
							Sprites[index].obj_blue-=5;
							System.out.println("zoeticBaobaoCount="+zoeticBaobaoCount);
							break;
						}
					}
				}
			} else if (Sprites[index].obj_action == 9) {
				// The dying action ends the game state after 2 frames.
				if (Sprites[index].obj_counter >= 2) {
					Sprites[index].obj_action = -1;
					counter = 0;
					GameFlag = 3;
				}
			}
			else if (Sprites[index].obj_action == 5) {
				if (Sprites[index].obj_life <= 0) {
					Sprites[index].obj_life = 0;
					Sprites[index].obj_counter = 0;
					Sprites[index].obj_action = 9;
				}
			} else if (Sprites[index].obj_action == 7) {
				// itmIdx is a local reset to 0 on every call, so a pickup must be resolved in the
				// same call that found the item. The decide branch sets obj_counter to 0 and
				// action 7 just above, this check runs in that call, and the increment at the end
				// stops it from running again.
				if (Sprites[index].obj_counter == 0) {
					byte it = items[itmIdx].type; //what kind of item
					boolean inducted = false;
					if (it == 1 || it == 2) {//red or blue bottle
						boolean exist = false;
						for (int i = itemBagIndex; i <
									itemBagIndex + itemBagFullCount; i++) {
							if (items[i].type == it) {
								if (items[i].whereIn != -1) {
									//a stack in the bag holds at most 99 bottles
									if (items[i].count + items[itmIdx].count > 99) {
										items[itmIdx].count = items[itmIdx].count - (99 -
													items[i].count);
										items[i].count = 99;
									} else {
										items[i].count += items[itmIdx].count;
										counter = 0;
										clueOnFlag = 4;
										clueOnAnnex = ""+(TXT_NAMEITEMS[it - 1])+(String.valueOf(items[itmIdx].count));
										items[itmIdx].count = 0;
									}
									exist = true;
									break;
								}
							}
						}//end find bottle index
						if (!exist) {
						//the bag has no bottles of this kind yet, so put them into a free slot
							for (int i = itemBagIndex; i < itemBagIndex + itemBagFullCount; i++) {
								if (items[i].whereIn == -1) {
									items[i].type = it;
									items[i].whereIn = 2;
									items[i].count = items[itmIdx].count;
									counter = 0;
									clueOnFlag = 4;
									clueOnAnnex = (TXT_NAMEITEMS[it - 1]) + (String.valueOf(items[itmIdx].count));
									items[itmIdx].count = 0;
									break;
								}
							} //Insert Item in bag
						} //end induct in a new kind of Itembag
					} else if (it == 4 || it == 5 || it == 6 || it == 7) { //some stone
						System.out.println("I picked a STONE!");

						boolean exist = false;
						for (int i = itemBagIndex; i < itemBagIndex +
								itemBagFullCount; i++) {
									if (items[i].type == it) {
										if (items[i].whereIn != -1) {
											items[i].count += items[itmIdx].count;
											counter = 0;
											clueOnFlag = 4;
											clueOnAnnex = (TXT_NAMEITEMS[it - 1]) + (String.valueOf(items[itmIdx].count));
											items[itmIdx].count = 0;
											exist = true;
											break;
										}
									}
								}
						
						if (!exist) {
							for (int i = itemBagIndex; i < itemBagIndex + itemBagFullCount; i++) {
								if (items[i].whereIn == -1) {
									items[i].type = it;
									items[i].whereIn = 2;
									items[i].count = items[itmIdx].count;
									counter = 0;
									clueOnFlag = 4;
									clueOnAnnex = (TXT_NAMEITEMS[it - 1]) + (String.valueOf(items[itmIdx].count));
									items[itmIdx].count = 0;
									break;
								}
							}
						}
					} else if (it == 3) {	//money
						Sprites[index].obj_money += items[itmIdx].count;
						counter = 0;
						clueOnFlag = 4;
						clueOnAnnex = (TXT_NAMEITEMS[it - 1]) + (String.valueOf(items[itmIdx].count));
					} else {
						// Other items need a free bag slot. Without one, the item stays on the
						// floor because inducted remains false.
						for (int i = itemBagIndex; i < itemBagIndex + itemBagFullCount; i++) {
							if (items[i].whereIn == -1) {
								items[i].type = items[itmIdx].type;
								items[i].whereIn = 2;
								inducted = true;
								counter = 0;
								clueOnFlag = 4;
								clueOnAnnex = TXT_NAMEITEMS[it - 1];
								break;
							}
						}
					}
					if (it == 1 || it == 2) {
					//remove the item from the floor once it is used up
						if (items[itmIdx].count <= 0) {
							items[itmIdx].whereIn = -1;
						}
					} else if (items[itmIdx].type == 3 || items[itmIdx].type ==
											4 || items[itmIdx].type == 5 || items[itmIdx].type
											== 6 || items[itmIdx].type == 7) {//money, and 4 kinds of stones
						items[itmIdx].whereIn = -1;
					} else if (inducted) {
						items[itmIdx].whereIn = -1;
					}
				} else if (Sprites[index].obj_counter == 2) {
				}
			}
		} else {
			// Balls are spawned on frame 4 of an attack action, not when the key is pressed, so
			// the blue check at the key and the charge here happen on different frames.
			if (Sprites[index].obj_counter == 4) {
				int ball_idx = 0;
				int rev_count = 0;
				int top_y = 0;
				if (proShotType == 1) {
					rev_count = pro_fireCount + this.item_fireCount;
				} else if (proShotType == 2) {
					rev_count = pro_toxinCount + this.item_toxinCount;
				}
				//balls are stacked vertically around the player
				top_y = Sprites[index].y -
										(((Sprites[fireIndex].hit_move_height) / 2)*(rev_count - 1));
				// Only free pool sprites (action -1) are used. If fewer are free than rev_count,
				// fewer balls fly, but 2 blue are still charged below.
				for (int i = fireIndex; i < fireIndex + fireFullCount; i++) {
					if (Sprites[i].obj_action == -1) {
						if (proShotType == 1) {
							Sprites[i].obj_action = 14;
							Sprites[i].shotType = 1;
						} else if (proShotType == 2) {
							Sprites[i].obj_action = 13;
							Sprites[i].shotType = 2;
						}
						Sprites[i].obj_speed_x = 14;
						Sprites[i].hit_move_offy = 38;
						Sprites[i].hit_move_width = 14;
						Sprites[i].hit_move_height = 10;
						Sprites[i].footY = 33;
						Sprites[i].setDirection(Sprites[index].obj_direction);
						Sprites[i].setPosition(Sprites[index].obj_direction ?
											(Sprites[index].x - 20) :
											(Sprites[index].x + 20),
											top_y +
											Sprites[i].hit_move_height * ball_idx
											);
						ball_idx++;
						if (ball_idx >= rev_count) {
							break;
						}
					}
				}
				Sprites[index].obj_blue -= 2;
			}
		}
		// A finished animation returns to action 1, except 12 and 9, which hold.
		if (Sprites[index].actonOver && Sprites[index].obj_action != 12 && Sprites[index].obj_action != 9) {
			Sprites[index].obj_action = 1;
		}
		// x is kept within 0 and map width minus 20, and y is kept above the map bottom. There is
		// no top clamp.
		if (Sprites[index].x <= 0) {
			Sprites[index].x = 0;
		}
		if (Sprites[index].x >= map.getW() - 20) {
			Sprites[index].x = map.getW() - 20;
		}
		if (Sprites[index].y >= map.getH() - Sprites[index].height) {
			Sprites[index].y = map.getH() - Sprites[index].height;
		}
		// obj_counter counts frames since the current action started, and each action start resets
		// it to 0.
		Sprites[index].obj_counter++;
	}
}
