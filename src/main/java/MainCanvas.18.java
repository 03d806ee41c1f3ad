import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;

public class MainCanvas extends FullCanvas implements Runnable, CommandListener {
    private String[] TXT_CHAPMENUINSTAND = new String[]{
        TXT_TeacherMenu[0], 
        TXT_TeacherMenu[1], 
        TXT_TeacherMenu[3]
    };
    private String[] TXT_MYSTERYMENUINSTAND = new String[]{TXT_TeacherMenu[0]};
    private String[] TXT_HAIJIAMENUINSTAND = new String[]{TXT_TeacherMenu[2]};
    public static int SCREEN_W;
    public int indexTeacherSay = 0;
    public int indexHjSay = 0;
    public int indexChapSay = 0;
    public int indexMysterySay = 0;
    public boolean proSkill[] = new boolean[3];
    public byte taskIndex = 0;
    public byte studyIndex = 0;
    public boolean tchWantSay;
    public boolean iWantExitGame = false;
    public int infItems[][];
    public Item items[] = new Item[125];
    public int itemShopIndex;
    public int itemShopFullCount;
    public int itemBodyIndex;
    public int itemBagIndex;
    public int itemBagFullCount;
    public int itemFloorIndex;
    public int itemFloorFullCount;
    public int infCarryPoints[][];
    public int CursorCol = 0;
    public int cursorStartShowInBag = 0;
    public SP Sprites[] = new SP[28];
    private int proIndex = 0;
    private int haijiaIndex = 0;
    private boolean[] bossFettle = new boolean[3];
    private Map map = new Map();

    static {
        SCREEN_W = 0;
    }

    protected void updateGamePlay() {
        switch (this.GameFlag) {
            case 0:
            case 26:
                if (FlgSoftKey1) {
                    FlgSoftKey1 = false;
                    counter = 0;
                    GameFlag = 18;
                } else if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    subMenuCursor = 0;
                    GameFlag = 1;
                }
                updateFloorItem();
                updateSprites();
                break;
            case 1:
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    GameFlag = 0;
                }
                break;
            case 2:
                if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = 4;
                    }
                } else if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor > 4) {
                        MainCanvas.this.subMenuCursor = 0;
                    }
                } else if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.subMenuCursor = 4;
                    MainCanvas.this.GameFlag = 18;
                } else if (FlgPushDecide || FlgSoftKey1) {
                    FlgPushDecide = false;
                    FlgSoftKey1 = false;
                    switch (MainCanvas.this.subMenuCursor) {
                        case 0: {
                            MainCanvas.this.GameFlag = 0;
                            break;
                        }
                        case 1: {
                            MainCanvas.this.hasSound = !MainCanvas.this.hasSound;
                            if (MainCanvas.this.hasSound) {
                                MainCanvas.this.playMusic();
                                break;
                            }
                            MainCanvas.this.stopMusic();
                            break;
                        }
                        case 2: {
                            counter = 0;
                            MainCanvas.this.ChangeMain((byte)9);
                            break;
                        }
                        case 3: {
                            counter = 0;
                            MainCanvas.this.GameFlag = 25;
                            break;
                        }
                        case 4: {
                            MainCanvas.this.GameFlag = 24;
                            break;
                        }
                    }
                }
                break;
            case 10: {
                if (FlgSoftKey2 || FlgSoftKey1 || FlgPushDecide) {
                    FlgSoftKey2 = false;
                    FlgSoftKey1 = false;
                    FlgPushDecide = false;
                    MainCanvas.this.subMenuCursor = 0;
                    if (MainCanvas.this.taskIndex == 0) {
                        MainCanvas.this.tchWantSay = true;
                        MainCanvas.this.taskIndex = 1;
                    } else if (MainCanvas.this.taskIndex == 1) {
                        if (MainCanvas.this.infCarryPoints[0][2] == 1 && MainCanvas.this.infCarryPoints[5][2] == 1) {
                            MainCanvas.this.taskIndex = 2;
                        }
                    } else if (MainCanvas.this.taskIndex == 3) {
                        MainCanvas.this.tchWantSay = true;
                        MainCanvas.this.taskIndex = 4;
                    } else if (MainCanvas.this.taskIndex == 7) {
                        MainCanvas.this.tchWantSay = true;
                        MainCanvas.this.taskIndex = 8;
                    } else if (MainCanvas.this.taskIndex == 8 && MainCanvas.this.bossFettle[1]) {
                        MainCanvas.this.tchWantSay = true;
                        MainCanvas.this.taskIndex = 9;
                    }
                    counter = 0;
                    MainCanvas.this.updateNpcMenu(2);
                    MainCanvas.this.GameFlag = 6;
                } else if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = 0;
                    }
                }
                if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor <= MainCanvas.this.TXT_TeacherSay[MainCanvas.this.indexTeacherSay].length - 4) break;
                    MainCanvas.this.subMenuCursor = MainCanvas.this.TXT_TeacherSay[MainCanvas.this.indexTeacherSay].length - 4;
                    if (MainCanvas.this.subMenuCursor >= 0) break;
                    MainCanvas.this.subMenuCursor = 0;
                    break;
                }
                break;
            }
            case 13:
            case 14:
            case 15:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 54:
            case 55: {
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.GameFlag = 0;
                    break;
                }
                if (!FlgPushDecide && !FlgSoftKey1) break;
                FlgSoftKey1 = false;
                FlgPushDecide = false;
                switch (GameFlag) {
                    case 13: {
                        MainCanvas.this.GOTOMAP(1, 30, 100, true);
                        break;
                    }
                    case 14: {
                        MainCanvas.this.GOTOMAP(2, 30, 100, true);
                        break;
                    }
                    case 15: {
                        MainCanvas.this.GOTOMAP(0, MainCanvas.this.map.getW() - 20, 100, false);
                        break;
                    }
                    case 36: {
                        MainCanvas.this.GOTOMAP(3, 1580, 100, false);
                        break;
                    }
                    case 37: {
                        MainCanvas.this.GOTOMAP(0, 30, 100, true);
                        break;
                    }
                    case 38: {
                        MainCanvas.this.GOTOMAP(0, 608, 60, false);
                        break;
                    }
                    case 39: {
                        MainCanvas.this.GOTOMAP(4, 1580, 100, false);
                        break;
                    }
                    case 40: {
                        MainCanvas.this.GOTOMAP(1, 1580, 100, false);
                        break;
                    }
                    case 41: {
                        MainCanvas.this.GOTOMAP(2, 1580, 100, false);
                        break;
                    }
                    case 42: {
                        MainCanvas.this.GOTOMAP(6, 1580, 100, false);
                        break;
                    }
                    case 43: {
                        MainCanvas.this.GOTOMAP(7, 1580, 100, false);
                        break;
                    }
                    case 44: {
                        MainCanvas.this.GOTOMAP(5, 30, 100, true);
                        break;
                    }
                    case 45: {
                        MainCanvas.this.GOTOMAP(6, 30, 100, true);
                        break;
                    }
                    case 46: {
                        MainCanvas.this.GOTOMAP(3, 30, 100, true);
                        break;
                    }
                    case 47: {
                        MainCanvas.this.GOTOMAP(7, 30, 100, true);
                        break;
                    }
                    case 48: {
                        MainCanvas.this.GOTOMAP(8, 30, 100, true);
                        break;
                    }
                    case 54: {
                        MainCanvas.this.GOTOMAP(9, 30, 100, false);
                        break;
                    }
                    case 55: {
                        MainCanvas.this.GOTOMAP(4, 1500, 60, false);
                        break;
                    }
                }
                break;
            }
            case 6: {
                MainCanvas.this.updateTchMenu();
                break;
            }
            case 127: {
                if (MainCanvas.this.rollIndex < MainCanvas.this.smsT2L + SCREEN_W - 70) {
                    MainCanvas.this.rollIndex += 5;
                }
                if (MainCanvas.this.rollIndex >= MainCanvas.this.smsT2L + SCREEN_W - 70) {
                    MainCanvas.this.rollIndex = 0;
                }
                if (FlgSoftKey1) {
                    FlgSoftKey1 = false;
                    MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money += 50000;
                    MainCanvas.this.GameFlag = 59;
                    ((Canvas)MainCanvas.this).repaint();
                }
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    MainCanvas.this.GameFlag = 59;
                    ((Canvas)MainCanvas.this).repaint();
                    break;
                }
                break;
            }
            case 125: {
                if (MainCanvas.this.rollIndex < MainCanvas.this.smsT2L + SCREEN_W - 70) {
                    MainCanvas.this.rollIndex += 5;
                }
                if (MainCanvas.this.rollIndex >= MainCanvas.this.smsT2L + SCREEN_W - 70) {
                    MainCanvas.this.rollIndex = 0;
                }
                if (FlgSoftKey1) {
                    FlgSoftKey1 = false;
                    MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money += 50000;
                    MainCanvas.this.GameFlag = 9;
                    counter = 5;
                    ((Canvas)MainCanvas.this).repaint();
                }
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    MainCanvas.this.GameFlag = 9;
                    ((Canvas)MainCanvas.this).repaint();
                    break;
                }
                break;
            }
            case 3: {
                if (MainCanvas.this.rollIndex < MainCanvas.this.smsT1L + SCREEN_W - 70) {
                    MainCanvas.this.rollIndex += 5;
                }
                if (MainCanvas.this.rollIndex >= MainCanvas.this.smsT1L + SCREEN_W - 70) {
                    MainCanvas.this.rollIndex = 0;
                }
                if (FlgSoftKey1) {
                    FlgSoftKey1 = false;
                    MainCanvas.this.GameFlag = 0;
                    MainCanvas.this.MainFlag = 8;
                    MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_life = 100;
                    MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_action = 1;
                    ((Canvas)MainCanvas.this).repaint();
                }
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.ChangeMain((byte)1);
                    break;
                }
                break;
            }
            case 51: {
                MainCanvas.this.updateFindBoss();
                break;
            }
            case 50: {
                MainCanvas.this.updateVictory();
                break;
            }
            case 16: {
                if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = MainCanvas.this.infCarryPoints.length - 1;
                    }
                    do {
                        if (MainCanvas.this.infCarryPoints[MainCanvas.this.subMenuCursor][0] != 0 && MainCanvas.this.infCarryPoints[MainCanvas.this.subMenuCursor][2] != 0) break;
                        if (--MainCanvas.this.subMenuCursor < 0) {
                            MainCanvas.this.subMenuCursor = MainCanvas.this.infCarryPoints.length - 1;
                        }
                    } while (true);
                } else if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor > MainCanvas.this.infCarryPoints.length - 1) {
                        MainCanvas.this.subMenuCursor = 0;
                    }
                    do {
                        if (MainCanvas.this.infCarryPoints[MainCanvas.this.subMenuCursor][0] != 0 && MainCanvas.this.infCarryPoints[MainCanvas.this.subMenuCursor][2] != 0) break;
                        if (++MainCanvas.this.subMenuCursor <= MainCanvas.this.infCarryPoints.length - 1) continue;
                        MainCanvas.this.subMenuCursor = 0;
                    } while (true);
                } else if (FlgPushDecide || FlgSoftKey1) {
                    FlgPushDecide = false;
                    FlgSoftKey1 = false;
                    if (MainCanvas.this.subMenuCursor != MainCanvas.this.level && MainCanvas.this.subMenuCursor >= 0) {
                        counter = 0;
                        MainCanvas.this.GameFlag = 17;
                    }
                } else if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.GameFlag = 0;
                }
                break;
            }
            case 17: {
                if (counter < 51) break;
                counter = 0;
                MainCanvas.this.ChangeMain((byte)5);
                break;
            }
            case 18: {
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.GameFlag = 0;
                }
                if (FlgPushLeft) {
                    FlgPushLeft = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = 4;
                    }
                }
                if (FlgPushRight) {
                    FlgPushRight = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor > 4) {
                        MainCanvas.this.subMenuCursor = 0;
                    }
                }
                if (!FlgPushDecide && !FlgSoftKey1) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                switch (MainCanvas.this.subMenuCursor) {
                    case 0: {
                        counter = 0;
                        MainCanvas.this.subMenuCursor = 0;
                        MainCanvas.this.GameFlag = 23;
                        break;
                    }
                    case 1: {
                        counter = 0;
                        MainCanvas.this.subMenuCursor = 1;
                        MainCanvas.this.cursorStartShowInBag = 0;
                        MainCanvas.this.CursorCol = 0;
                        MainCanvas.this.GameFlag = 19;
                        break;
                    }
                    case 2: {
                        counter = 0;
                        MainCanvas.this.subMenuCursor = 0;
                        MainCanvas.this.GameFlag = 28;
                        break;
                    }
                    case 3: {
                        counter = 0;
                        MainCanvas.this.subMenuCursor = 0;
                        MainCanvas.this.GameFlag = 27;
                        break;
                    }
                    case 4: {
                        counter = 0;
                        MainCanvas.this.subMenuCursor = 0;
                        MainCanvas.this.GameFlag = 2;
                        break;
                    }
                }
                break;
            }
            case 59: {
                if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = MainCanvas.this.TXT_CHAPMENUINSTAND.length - 1;
                    }
                    break;
                }
                if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor <= MainCanvas.this.TXT_CHAPMENUINSTAND.length - 1) break;
                    MainCanvas.this.subMenuCursor = 0;
                    break;
                }
                if (FlgPushDecide || FlgSoftKey1) {
                    FlgPushDecide = false;
                    FlgSoftKey1 = false;
                    switch (MainCanvas.this.subMenuCursor) {
                        case 0: {
                            counter = 0;
                            MainCanvas.this.subMenuCursor = 0;
                            MainCanvas.this.indexChapSay = 0;
                            MainCanvas.this.GameFlag = 60;
                            break;
                        }
                        case 1: {
                            for (int i = MainCanvas.this.itemShopIndex; i < MainCanvas.this.itemShopIndex + MainCanvas.this.itemShopFullCount; ++i) {
                                MainCanvas.this.items[i].whereIn = -1;
                            }
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 0].init((byte)14, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 1].init((byte)13, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 2].init((byte)15, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 3].init((byte)16, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 4].init((byte)18, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 5].init((byte)17, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 6].init((byte)19, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 7].init((byte)20, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 8].init((byte)22, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 9].init((byte)21, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 10].init((byte)23, (byte)1);
                            MainCanvas.this.items[MainCanvas.this.itemShopIndex + 11].init((byte)24, (byte)1);
                            counter = 0;
                            MainCanvas.this.subMenuCursor = 1;
                            MainCanvas.this.cursorStartShowInBag = 0;
                            MainCanvas.this.GameFlag = 9;
                            break;
                        }
                        case 2: {
                            MainCanvas.this.GameFlag = 127;
                            break;
                        }
                    }
                    break;
                }
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    MainCanvas.this.subMenuCursor = 0;
                    MainCanvas.this.GameFlag = 0;
                    break;
                }
                break;
            }
            case 60: {
                if (FlgSoftKey2 || FlgSoftKey1 || FlgPushDecide) {
                    FlgSoftKey2 = false;
                    FlgSoftKey1 = false;
                    FlgPushDecide = false;
                    MainCanvas.this.subMenuCursor = 0;
                    counter = 0;
                    MainCanvas.this.GameFlag = 59;
                } else if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = 0;
                    }
                }
                if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor <= MainCanvas.this.TXT_chapSay[MainCanvas.this.indexChapSay].length - 4) break;
                    MainCanvas.this.subMenuCursor = MainCanvas.this.TXT_chapSay[MainCanvas.this.indexChapSay].length - 4;
                    if (MainCanvas.this.subMenuCursor >= 0) break;
                    MainCanvas.this.subMenuCursor = 0;
                    break;
                }
                break;
            }
            case 61: {
                if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = MainCanvas.this.TXT_MYSTERYMENUINSTAND.length - 1;
                    }
                    break;
                }
                if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor <= MainCanvas.this.TXT_MYSTERYMENUINSTAND.length - 1) break;
                    MainCanvas.this.subMenuCursor = 0;
                    break;
                }
                if (FlgPushDecide || FlgSoftKey1) {
                    FlgPushDecide = false;
                    FlgSoftKey1 = false;
                    switch (MainCanvas.this.subMenuCursor) {
                        case 0: {
                            counter = 0;
                            MainCanvas.this.subMenuCursor = 0;
                            MainCanvas.this.indexMysterySay = 0;
                            MainCanvas.this.GameFlag = 62;
                            break;
                        }
                    }
                    break;
                }
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    MainCanvas.this.subMenuCursor = 0;
                    MainCanvas.this.GameFlag = 0;
                    break;
                }
                break;
            }
            case 62: {
                if (FlgSoftKey2 || FlgSoftKey1 || FlgPushDecide) {
                    FlgSoftKey2 = false;
                    FlgSoftKey1 = false;
                    FlgPushDecide = false;
                    MainCanvas.this.subMenuCursor = 0;
                    counter = 0;
                    MainCanvas.this.GameFlag = 61;
                } else if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = 0;
                    }
                }
                if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor <= MainCanvas.this.TXT_mysterySay[MainCanvas.this.indexMysterySay].length - 4) break;
                    MainCanvas.this.subMenuCursor = MainCanvas.this.TXT_mysterySay[MainCanvas.this.indexMysterySay].length - 4;
                    if (MainCanvas.this.subMenuCursor >= 0) break;
                    MainCanvas.this.subMenuCursor = 0;
                    break;
                }
                break;
            }
            case 20: {
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 5;
                    MainCanvas.this.GameFlag = 9;
                    break;
                }
                if (FlgSoftKey1) {
                    FlgSoftKey1 = false;
                    int price = MainCanvas.this.infItems[MainCanvas.this.items[MainCanvas.this.itemShopIndex + (MainCanvas.this.subMenuCursor + 3) * 4 + MainCanvas.this.CursorCol].type - 1][11];
                    byte it = MainCanvas.this.items[MainCanvas.this.itemShopIndex + (MainCanvas.this.subMenuCursor + 3) * 4 + MainCanvas.this.CursorCol].type;
                    if (it != 1 && it != 2 && it != 4 && it != 6 && it != 5 && it != 7) {
                        for (int i = MainCanvas.this.itemBagIndex; i < MainCanvas.this.itemBagIndex + MainCanvas.this.itemBagFullCount; ++i) {
                            if (MainCanvas.this.items[i].whereIn != -1) continue;
                            MainCanvas.this.items[i].type = MainCanvas.this.items[MainCanvas.this.itemShopIndex + (MainCanvas.this.subMenuCursor + 3) * 4 + MainCanvas.this.CursorCol].type;
                            MainCanvas.this.items[i].whereIn = 2;
                            MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money -= price;
                            break;
                        }
                    } else {
                        boolean hasRB = false;
                        for (int i = MainCanvas.this.itemBagIndex; i < MainCanvas.this.itemBagIndex + MainCanvas.this.itemBagFullCount; ++i) {
                            if (MainCanvas.this.items[i].type != it || MainCanvas.this.items[i].whereIn == -1) continue;
                            if (MainCanvas.this.items[i].count < 99) {
                                ++MainCanvas.this.items[i].count;
                                MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money -= price;
                            }
                            hasRB = true;
                            break;
                        }
                        if (!hasRB) {
                            for (int i = MainCanvas.this.itemBagIndex; i < MainCanvas.this.itemBagIndex + MainCanvas.this.itemBagFullCount; ++i) {
                                if (MainCanvas.this.items[i].whereIn != -1) continue;
                                MainCanvas.this.items[i].type = it;
                                MainCanvas.this.items[i].whereIn = 2;
                                MainCanvas.this.items[i].count = 1;
                                MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money -= price;
                                break;
                            }
                        }
                    }
                    counter = 5;
                    MainCanvas.this.GameFlag = 9;
                    break;
                }
                break;
            }
            case 21: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                counter = 5;
                MainCanvas.this.GameFlag = 125;
                break;
            }
            case 9: {
                if (key0Pressed) {
                    key0Pressed = false;
                    if (MainCanvas.this.subMenuCursor >= 0 && MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].whereIn != -1) {
                        for (int i = MainCanvas.this.itemFloorIndex; i < MainCanvas.this.itemFloorIndex + MainCanvas.this.itemFloorFullCount; ++i) {
                            if (MainCanvas.this.items[i].whereIn != -1) continue;
                            MainCanvas.this.items[i].type = MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].type;
                            MainCanvas.this.items[i].count = MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].count;
                            MainCanvas.this.items[i].whereIn = 0;
                            MainCanvas.this.setItemDropCoorX(MainCanvas.this.proIndex, i);
                            MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].whereIn = -1;
                            break;
                        }
                    }
                } else if (FlgSoftKey1) {
                    FlgPushDecide = false;
                    FlgSoftKey1 = false;
                    int price = 0;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        if (MainCanvas.this.items[MainCanvas.this.itemShopIndex + (MainCanvas.this.subMenuCursor + 3) * 4 + MainCanvas.this.CursorCol].whereIn != -1) {
                            byte it = MainCanvas.this.items[MainCanvas.this.itemShopIndex + (MainCanvas.this.subMenuCursor + 3) * 4 + MainCanvas.this.CursorCol].type;
                            boolean noPlace = true;
                            boolean hasRed = false;
                            boolean hasBlue = false;
                            for (int i = MainCanvas.this.itemBagIndex; i < MainCanvas.this.itemBagIndex + MainCanvas.this.itemBagFullCount; ++i) {
                                if (MainCanvas.this.items[i].whereIn == -1) {
                                    noPlace = false;
                                }
                                if (MainCanvas.this.items[i].type == 1 && MainCanvas.this.items[i].whereIn != -1 && MainCanvas.this.items[i].count < 99) {
                                    hasRed = true;
                                }
                                if (MainCanvas.this.items[i].type != 2 || MainCanvas.this.items[i].whereIn == -1 || MainCanvas.this.items[i].count >= 99) continue;
                                hasBlue = true;
                            }
                            if (noPlace) {
                                if (it == 1 && hasRed) {
                                    price = MainCanvas.this.infItems[it - 1][11];
                                    if (MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money >= price) {
                                        counter = 0;
                                        MainCanvas.this.GameFlag = 20;
                                    } else {
                                        counter = 0;
                                        MainCanvas.this.GameFlag = 21;
                                    }
                                } else if (it == 2 && hasBlue) {
                                    price = MainCanvas.this.infItems[it - 1][11];
                                    if (MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money >= price) {
                                        counter = 0;
                                        MainCanvas.this.GameFlag = 20;
                                    } else {
                                        counter = 0;
                                        MainCanvas.this.GameFlag = 21;
                                    }
                                }
                            } else {
                                price = MainCanvas.this.infItems[it - 1][11];
                                if (MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money >= price) {
                                    counter = 0;
                                    MainCanvas.this.GameFlag = 20;
                                } else {
                                    counter = 0;
                                    MainCanvas.this.GameFlag = 21;
                                }
                            }
                        }
                    } else if (MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].whereIn != -1) {
                        counter = 0;
                        MainCanvas.this.GameFlag = 22;
                    }
                } else if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor <= -3) {
                        MainCanvas.this.subMenuCursor = -3;
                    }
                    if (MainCanvas.this.subMenuCursor >= 3) {
                        MainCanvas.this.cursorStartShowInBag = -2;
                    } else if (MainCanvas.this.subMenuCursor <= 1) {
                        MainCanvas.this.cursorStartShowInBag = 0;
                    } else {
                        ++MainCanvas.this.cursorStartShowInBag;
                    }
                } else if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor >= 4) {
                        MainCanvas.this.subMenuCursor = 4;
                    }
                    if (MainCanvas.this.subMenuCursor <= 1) {
                        MainCanvas.this.cursorStartShowInBag = 0;
                    } else if (MainCanvas.this.subMenuCursor >= 3) {
                        MainCanvas.this.cursorStartShowInBag = -2;
                    } else {
                        --MainCanvas.this.cursorStartShowInBag;
                    }
                } else if (FlgPushLeft) {
                    FlgPushLeft = false;
                    --MainCanvas.this.CursorCol;
                    if (MainCanvas.this.CursorCol < 0) {
                        MainCanvas.this.CursorCol = 0;
                    }
                } else if (FlgPushRight) {
                    FlgPushRight = false;
                    ++MainCanvas.this.CursorCol;
                    if (MainCanvas.this.CursorCol > 3) {
                        MainCanvas.this.CursorCol = 3;
                    }
                } else if (FlgSoftKey2) {
                    MainCanvas.this.subMenuCursor = 0;
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.CursorCol = 0;
                    MainCanvas.this.GameFlag = 0;
                }
                break;
            }
            case 19: {
                if (key0Pressed) {
                    key0Pressed = false;
                    if (MainCanvas.this.subMenuCursor >= 0) {
                        int selectIndex = MainCanvas.this.itemBagIndex + (MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol);
                        if (MainCanvas.this.items[selectIndex].whereIn != -1) {
                            for (int i = MainCanvas.this.itemFloorIndex; i < MainCanvas.this.itemFloorIndex + MainCanvas.this.itemFloorFullCount; ++i) {
                                if (MainCanvas.this.items[i].whereIn != -1) continue;
                                MainCanvas.this.items[i].type = MainCanvas.this.items[selectIndex].type;
                                MainCanvas.this.items[i].count = MainCanvas.this.items[selectIndex].count;
                                MainCanvas.this.items[i].whereIn = 0;
                                MainCanvas.this.setItemDropCoorX(MainCanvas.this.proIndex, i);
                                MainCanvas.this.items[selectIndex].whereIn = -1;
                                break;
                            }
                        }
                    }
                } else if (FlgSoftKey1 || FlgPushDecide) {
                    FlgPushDecide = false;
                    FlgSoftKey1 = false;
                    if (MainCanvas.this.subMenuCursor == -1) {
                        int selectIndex = MainCanvas.this.itemBodyIndex + MainCanvas.this.CursorCol;
                        if (MainCanvas.this.items[selectIndex].whereIn != -1) {
                            for (int i = MainCanvas.this.itemBagIndex; i < MainCanvas.this.itemBagIndex + MainCanvas.this.itemBagFullCount; ++i) {
                                if (MainCanvas.this.items[i].whereIn != -1) continue;
                                MainCanvas.this.items[i].whereIn = 2;
                                MainCanvas.this.items[i].type = MainCanvas.this.items[selectIndex].type;
                                MainCanvas.this.items[selectIndex].whereIn = -1;
                                break;
                            }
                        }
                    } else {
                        int selectIndex = MainCanvas.this.itemBagIndex + (MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol);
                        if (MainCanvas.this.items[selectIndex].whereIn != -1) {
                            // potions restore life or blue, other kinds go to their body slot
                            if (MainCanvas.this.items[selectIndex].type == 1) {
                                if (MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_life < MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_maxLife) {
                                    MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_life += MainCanvas.this.infItems[0][2];
                                    if (MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_life > MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_maxLife) {
                                        MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_life = MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_maxLife;
                                    }
                                    --MainCanvas.this.items[selectIndex].count;
                                    if (MainCanvas.this.items[selectIndex].count == 0) {
                                        MainCanvas.this.items[selectIndex].whereIn = -1;
                                    }
                                }
                            } else if (MainCanvas.this.items[selectIndex].type == 2) {
                                if (MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_blue < MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_maxBlue) {
                                    MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_blue += MainCanvas.this.infItems[1][3];
                                    if (MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_blue > MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_maxBlue) {
                                        MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_blue = MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_maxBlue;
                                    }
                                    --MainCanvas.this.items[selectIndex].count;
                                    if (MainCanvas.this.items[selectIndex].count == 0) {
                                        MainCanvas.this.items[selectIndex].whereIn = -1;
                                    }
                                }
                            } else if (MainCanvas.this.infItems[MainCanvas.this.items[selectIndex].type - 1][0] == 5) {
                                if (MainCanvas.this.testItemLevel(MainCanvas.this.items[selectIndex].type - 1)) {
                                    if (MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 0].whereIn == -1) {
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 0].whereIn = 3;
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 0].type = MainCanvas.this.items[selectIndex].type;
                                        MainCanvas.this.items[selectIndex].whereIn = -1;
                                    } else {
                                        byte tmpType = MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 0].type;
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 0].type = MainCanvas.this.items[selectIndex].type;
                                        MainCanvas.this.items[selectIndex].type = tmpType;
                                    }
                                } else {
                                    counter = 0;
                                    MainCanvas.this.GameFlag = 64;
                                }
                            } else if (MainCanvas.this.infItems[MainCanvas.this.items[selectIndex].type - 1][0] == 4) {
                                if (MainCanvas.this.testItemLevel(MainCanvas.this.items[selectIndex].type - 1)) {
                                    if (MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 1].whereIn == -1) {
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 1].whereIn = 3;
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 1].type = MainCanvas.this.items[selectIndex].type;
                                        MainCanvas.this.items[selectIndex].whereIn = -1;
                                    } else {
                                        byte tmpType = MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 1].type;
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 1].type = MainCanvas.this.items[selectIndex].type;
                                        MainCanvas.this.items[selectIndex].type = tmpType;
                                    }
                                } else {
                                    counter = 0;
                                    MainCanvas.this.GameFlag = 64;
                                }
                            } else if (MainCanvas.this.infItems[MainCanvas.this.items[selectIndex].type - 1][0] == 7) {
                                if (MainCanvas.this.testItemLevel(MainCanvas.this.items[selectIndex].type - 1)) {
                                    if (MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 2].whereIn == -1) {
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 2].whereIn = 3;
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 2].type = MainCanvas.this.items[selectIndex].type;
                                        MainCanvas.this.items[selectIndex].whereIn = -1;
                                    } else {
                                        byte tmpType = MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 2].type;
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 2].type = MainCanvas.this.items[selectIndex].type;
                                        MainCanvas.this.items[selectIndex].type = tmpType;
                                    }
                                } else {
                                    counter = 0;
                                    MainCanvas.this.GameFlag = 64;
                                }
                            } else if (MainCanvas.this.infItems[MainCanvas.this.items[selectIndex].type - 1][0] == 6) {
                                if (MainCanvas.this.testItemLevel(MainCanvas.this.items[selectIndex].type - 1)) {
                                    if (MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 3].whereIn == -1) {
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 3].whereIn = 3;
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 3].type = MainCanvas.this.items[selectIndex].type;
                                        MainCanvas.this.items[selectIndex].whereIn = -1;
                                    } else {
                                        byte tmpType = MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 3].type;
                                        MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 3].type = MainCanvas.this.items[selectIndex].type;
                                        MainCanvas.this.items[selectIndex].type = tmpType;
                                    }
                                } else {
                                    counter = 0;
                                    MainCanvas.this.GameFlag = 64;
                                }
                            }
                        }
                    }
                } else if (FlgPushUp) {
                    FlgPushUp = false;
                    if (MainCanvas.this.subMenuCursor == -1) {
                        MainCanvas.this.subMenuCursor = -1;
                        MainCanvas.this.CursorCol = 0;
                    } else if (MainCanvas.this.subMenuCursor == 0) {
                        MainCanvas.this.subMenuCursor = -1;
                        MainCanvas.this.CursorCol = 3;
                    } else {
                        --MainCanvas.this.subMenuCursor;
                        if (MainCanvas.this.subMenuCursor >= 3) {
                            MainCanvas.this.cursorStartShowInBag = -2;
                        } else if (MainCanvas.this.subMenuCursor <= 1) {
                            MainCanvas.this.cursorStartShowInBag = 0;
                        } else {
                            ++MainCanvas.this.cursorStartShowInBag;
                        }
                    }
                } else if (FlgPushDown) {
                    FlgPushDown = false;
                    if (MainCanvas.this.subMenuCursor == -1) {
                        if (MainCanvas.this.CursorCol == 3) {
                            MainCanvas.this.subMenuCursor = 0;
                            MainCanvas.this.CursorCol = 0;
                        } else {
                            MainCanvas.this.CursorCol = 3;
                            MainCanvas.this.subMenuCursor = -1;
                        }
                    } else {
                        ++MainCanvas.this.subMenuCursor;
                        if (MainCanvas.this.subMenuCursor >= 4) {
                            MainCanvas.this.subMenuCursor = 4;
                        }
                        if (MainCanvas.this.subMenuCursor <= 1) {
                            MainCanvas.this.cursorStartShowInBag = 0;
                        } else if (MainCanvas.this.subMenuCursor >= 3) {
                            MainCanvas.this.cursorStartShowInBag = -2;
                        } else {
                            --MainCanvas.this.cursorStartShowInBag;
                        }
                    }
                } else if (FlgPushLeft) {
                    FlgPushLeft = false;
                    if (MainCanvas.this.subMenuCursor == -1) {
                        MainCanvas.this.CursorCol = 1;
                    } else {
                        --MainCanvas.this.CursorCol;
                        if (MainCanvas.this.CursorCol <= 0) {
                            MainCanvas.this.CursorCol = 0;
                        }
                    }
                } else if (FlgPushRight) {
                    FlgPushRight = false;
                    if (MainCanvas.this.subMenuCursor == -1) {
                        MainCanvas.this.CursorCol = 2;
                    } else {
                        ++MainCanvas.this.CursorCol;
                        if (MainCanvas.this.CursorCol >= 3) {
                            MainCanvas.this.CursorCol = 3;
                        }
                    }
                } else if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.CursorCol = 0;
                    MainCanvas.this.setItemAttribute();
                    MainCanvas.this.subMenuCursor = 1;
                    MainCanvas.this.GameFlag = 18;
                }
                break;
            }
            case 22: {
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.GameFlag = 9;
                    break;
                }
                if (!FlgSoftKey1 && !FlgPushDecide) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                int price = 0;
                byte it = MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].type;
                if (it == 4 || it == 5 || it == 6 || it == 7 || it == 2 || it == 1) {
                    price = MainCanvas.this.infItems[it - 1][11] * MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].count / 4;
                    MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].whereIn = -1;
                    MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].count = 0;
                    MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money += price;
                } else {
                    price = MainCanvas.this.infItems[MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].type - 1][11] / 4;
                    MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].whereIn = -1;
                    MainCanvas.this.items[MainCanvas.this.itemBagIndex + MainCanvas.this.subMenuCursor * 4 + MainCanvas.this.CursorCol].count = 0;
                    MainCanvas.this.Sprites[MainCanvas.this.proIndex].obj_money += price;
                }
                counter = 5;
                MainCanvas.this.GameFlag = 9;
                break;
            }
            case 23: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                counter = 0;
                MainCanvas.this.subMenuCursor = 0;
                MainCanvas.this.GameFlag = 18;
                break;
            }
            case 27: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                counter = 0;
                MainCanvas.this.subMenuCursor = 3;
                MainCanvas.this.GameFlag = 18;
                break;
            }
            case 33:
            case 34:
            case 35: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                counter = 0;
                MainCanvas.this.subMenuCursor = 0;
                MainCanvas.this.GameFlag = 0;
                break;
            }
            case 56: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                counter = 0;
                MainCanvas.this.subMenuCursor = 0;
                MainCanvas.this.GameFlag = 0;
                break;
            }
            case 64: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                counter = 5;
                MainCanvas.this.GameFlag = 19;
                break;
            }
            case 25: {
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.subMenuCursor = 0;
                    MainCanvas.this.ChangeMain((byte)7);
                }
                if (FlgSoftKey1) {
                    FlgSoftKey1 = false;
                    counter = 0;
                    MainCanvas.this.subMenuCursor = 0;
                    MainCanvas.this.iWantExitGame = false;
                    MainCanvas.this.ChangeMain((byte)9);
                    break;
                }
                break;
            }
            case 24: {
                if (FlgSoftKey2) {
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.ChangeMain((byte)1);
                }
                if (FlgSoftKey1) {
                    FlgSoftKey1 = false;
                    counter = 0;
                    MainCanvas.this.subMenuCursor = 0;
                    MainCanvas.this.iWantExitGame = true;
                    MainCanvas.this.ChangeMain((byte)9);
                    break;
                }
                break;
            }
            case 28: {
                if (FlgPushDecide || FlgSoftKey1 || FlgSoftKey2) {
                    FlgPushDecide = false;
                    FlgSoftKey1 = false;
                    FlgSoftKey2 = false;
                    counter = 0;
                    MainCanvas.this.subMenuCursor = 2;
                    MainCanvas.this.GameFlag = 18;
                    break;
                }
                if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor <= 0) {
                        MainCanvas.this.subMenuCursor = 0;
                    }
                    break;
                }
                if (!FlgPushDown) break;
                FlgPushDown = false;
                ++MainCanvas.this.subMenuCursor;
                if (MainCanvas.this.subMenuCursor <= MainCanvas.this.proSkill.length - 1) break;
                MainCanvas.this.subMenuCursor = MainCanvas.this.proSkill.length - 1;
                break;
            }
            case 53: {
                if (FlgSoftKey2 || FlgSoftKey1 || FlgPushDecide) {
                    FlgSoftKey2 = false;
                    FlgSoftKey1 = false;
                    FlgPushDecide = false;
                    MainCanvas.this.subMenuCursor = 0;
                    if (MainCanvas.this.taskIndex == 6 && MainCanvas.this.bossFettle[0]) {
                        MainCanvas.this.tchWantSay = true;
                        MainCanvas.this.taskIndex = 7;
                    }
                    counter = 0;
                    MainCanvas.this.updateNpcMenu(3);
                    MainCanvas.this.GameFlag = 52;
                } else if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = 0;
                    }
                }
                if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor <= MainCanvas.this.TXT_HjSay[MainCanvas.this.indexHjSay].length - 4) break;
                    MainCanvas.this.subMenuCursor = MainCanvas.this.TXT_HjSay[MainCanvas.this.indexHjSay].length - 4;
                    if (MainCanvas.this.subMenuCursor >= 0) break;
                    MainCanvas.this.subMenuCursor = 0;
                    break;
                }
                break;
            }
            case 31: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                counter = 0;
                MainCanvas.this.studyIndex = 4;
                MainCanvas.this.GameFlag = 32;
                break;
            }
            case 32: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                MainCanvas.this.studyIndex = 4;
                counter = 0;
                MainCanvas.this.subMenuCursor = 0;
                MainCanvas.this.GameFlag = 0;
                break;
            }
            case 29:
            case 30: {
                if (!FlgPushDecide && !FlgSoftKey1 && !FlgSoftKey2) break;
                FlgPushDecide = false;
                FlgSoftKey1 = false;
                FlgSoftKey2 = false;
                counter = 0;
                MainCanvas.this.subMenuCursor = 0;
                MainCanvas.this.GameFlag = 0;
                break;
            }
            case 52: {
                if (FlgPushUp) {
                    FlgPushUp = false;
                    --MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor < 0) {
                        MainCanvas.this.subMenuCursor = MainCanvas.this.TXT_HAIJIAMENUINSTAND.length - 1;
                    }
                    break;
                }
                if (FlgPushDown) {
                    FlgPushDown = false;
                    ++MainCanvas.this.subMenuCursor;
                    if (MainCanvas.this.subMenuCursor <= MainCanvas.this.TXT_HAIJIAMENUINSTAND.length - 1) break;
                    MainCanvas.this.subMenuCursor = 0;
                    break;
                }
                if (FlgPushDecide || FlgSoftKey1) {
                    FlgPushDecide = false;
                    FlgSoftKey1 = false;
                    switch (MainCanvas.this.subMenuCursor) {
                        case 0: {
                            if (MainCanvas.this.taskIndex >= 2 && MainCanvas.this.taskIndex <= 5) {
                                if (MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 1].whereIn != -1 && MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 1].type == 8) {
                                    System.out.println("fuhuo!");
                                    MainCanvas.this.Sprites[MainCanvas.this.haijiaIndex].obj_action = 1;
                                    MainCanvas.this.items[MainCanvas.this.itemBodyIndex + 1].whereIn = -1;
                                    MainCanvas.this.tchWantSay = true;
                                    MainCanvas.this.taskIndex = 6;
                                    counter = 0;
                                    MainCanvas.this.GameFlag = 0;
                                } else {
                                    counter = 0;
                                    MainCanvas.this.GameFlag = 63;
                                }
                            }
                            if (MainCanvas.this.taskIndex == 6) {
                                MainCanvas.this.indexHjSay = 0;
                                counter = 0;
                                MainCanvas.this.subMenuCursor = 0;
                                MainCanvas.this.GameFlag = 53;
                                break;
                            }
                            if (MainCanvas.this.taskIndex <= 6) break;
                            MainCanvas.this.indexHjSay = 1;
                            counter = 0;
                            MainCanvas.this.subMenuCursor = 0;
                            MainCanvas.this.GameFlag = 53;
                            break;
                        }
                        case 1: {
                            if (MainCanvas.this.taskIndex != 6) break;
                            if (MainCanvas.this.bossFettle[0]) {
                                MainCanvas.this.indexHjSay = 4;
                            } else {
                                MainCanvas.this.indexHjSay = 3;
                            }
                            counter = 0;
                            MainCanvas.this.subMenuCursor = 0;
                            MainCanvas.this.GameFlag = 53;
                            break;
                        }
                    }
                    break;
                }
                if (!FlgSoftKey2) break;
                MainCanvas.this.subMenuCursor = 0;
                MainCanvas.this.GameFlag = 0;
                break;
            }
        }
    }

    int smsT1L = MainCanvas.this.smsT1.length() * fontWidth;
    int smsT2L = MainCanvas.this.smsT2.length() * fontWidth;
    int rollIndex = 0;
    private int level = 0;
    private static boolean FlgSoftKey1;
    private static boolean FlgSoftKey2;
    private int MainFlag = 0;
    private int GameFlag = 0;
    private int subMenuCursor = 0;
    private static boolean FlgPushDecide;
    private static boolean FlgPushUp;
    private static boolean FlgPushDown;
    private static boolean FlgPushLeft;
    private static boolean FlgPushRight;
    public static int counter;
    private static boolean key0Pressed;
    private boolean hasSound = false;

    static {
        FlgSoftKey1 = false;
        FlgSoftKey2 = false;
        FlgPushDecide = false;
        FlgPushUp = false;
        FlgPushDown = false;
        FlgPushLeft = false;
        FlgPushRight = false;
        counter = 0;
        key0Pressed = false;
    }
}
