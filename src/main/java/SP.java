/**
 * Holds the position, box geometry, stats and action state of one game object, kept in public
 * fields that callers read and write directly. setSP copies a per-type set of starting values into
 * those fields, spDied hides the object, and setPosition, setPosition_x and move shift its x and
 * y. The collide overloads test rectangle overlap, with each box placed at x and y plus its
 * offsets. setSP writes only the fields named in the chosen case, so any other field keeps its old
 * value. The type-12 case branches on shotType, so shotType must be set before setSP(12) is
 * called.
 */
public class SP {
	/**
	 * Anchor point of the object; every box below is placed at x or y plus its offset.
	 */
	public int x;
	public int y;
	/**
	 * Some types get a negative height, such as -47 or -50, so code using these values cannot
	 * assume they are positive.
	 */
	public int height;
	public int width;
	public int footY;
	/**
	 * Among the setSP cases, only types 6 and 7 set this hurt box, and no collide overload here
	 * reads it.
	 */
	public int hit_hurted_offx;
	public int hit_hurted_offy;
	public int hit_hurted_width;
	public int hit_hurted_height;
	/**
	 * The movement box that the first two collide overloads use. For type 0 at x=202, with offset
	 * 9 and width 9, it spans x from 211 to 220.
	 */
	public int hit_move_offx;
	public int hit_move_offy;
	public int hit_move_width;
	public int hit_move_height;
	/**
	 * Sight box, set for types 1 and 4 through 11. It is read only when a caller passes it to the
	 * eight-argument collide.
	 */
	public int hit_see_offx;
	public int hit_see_offy;
	public int hit_see_width;
	public int hit_see_height;
	/**
	 * Set back to 0 by spDied.
	 */
	public int obj_counter = 0;
	public int obj_life;
	public int obj_maxLife;
	public int obj_maxBlue;
	public int obj_blue;
	public int obj_experience;
	public int obj_maxExperience;
	public int obj_level;
	public int obj_money;
	/**
	 * Set only by the enemy cases, types 4 through 11.
	 */
	public int obj_hortationExper;
	/**
	 * These values match the integer case labels in setSP, which uses the literal numbers rather
	 * than these names.
	 */
	public static final int SP_PLAYER = 0;
	public static final int SP_BAOBAO = 1;
	public static final int SP_TEACHER = 2;
	public static final int SP_HAIJIA = 3;
	public static final int SP_ENEMY1 = 4;
	public static final int SP_ENEMY0 = 5;
	public static final int SP_ENEMY2 = 6;
	public static final int SP_ENEMY3 = 7;
	public static final int SP_ENEMY4 = 8;
	public static final int SP_ENEMY5 = 9;
	public static final int SP_ENEMY6 = 10;
	public static final int SP_ENEMY7 = 11;
	public static final int SP_FIRE = 12;
	public static final int SP_CHAPMEN = 13;
	public static final int SP_MYSTERYMEN = 14;
	public boolean mir;
	public boolean waterFlower;
	public int obj_type;
	public int obj_speed_x;
	public int obj_speed_y;
	public boolean obj_direction;
	/**
	 * Holds -1, the value of OBJ_BABYHOOD, after construction and after spDied, and some setSP
	 * cases also set it to -1.
	 */
	public byte obj_action;
	public static final byte OBJ_BABYHOOD = -1;
	public static final byte OBJ_ACTION0 = 0;
	public static final byte OBJ_ACTION1 = 1;
	public static final byte OBJ_ACTION2 = 2;
	public static final byte OBJ_ACTION3 = 3;
	public static final byte OBJ_ACTION4 = 4;
	public static final byte OBJ_ACTION5 = 5;
	public static final byte OBJ_ACTION6 = 6;
	public static final byte OBJ_ACTION7 = 7;
	public static final byte OBJ_ACTION8 = 8;
	public static final byte OBJ_ACTION9 = 9;
	public static final byte OBJ_ACTION10 = 10;
	public static final byte OBJ_ACTION11 = 11;
	public static final byte OBJ_ACTION12 = 12;
	public static final byte OBJ_ACTION13 = 13;
	public static final byte OBJ_ACTION14 = 14;
	public static final byte OBJ_ACTION15 = 15;
	public static final byte OBJ_ACTION16 = 16;
	public static final byte OBJ_ACTION17 = 17;
	public static final byte OBJ_ACTION18 = 18;
	public static final byte OBJ_ACTION19 = 19;
	public static final byte OBJ_ACTION20 = 20;
	/**
	 * Possible shotType values. Case 12 of setSP gives 3 through 7 their own branches, and 1, 2 or
	 * any other value takes the final default settings.
	 */
	public static final byte SHOT_FIRE = 1;
	public static final byte SHOT_TOXIN = 2;
	public static final byte SHOT_BUG = 3;
	public static final byte SHOT_CARLIN = 4;
	public static final byte SHOT_SWORD = 5;
	public static final byte SHOT_WOLF = 6;
	public static final byte SHOT_BIGHEAD = 7;
	/**
	 * Only spDied writes this field, setting it to true.
	 */
	public boolean actonOver;
	/**
	 * Set to 4 by each enemy case, types 4 through 11.
	 */
	public int intTemp;
	public boolean leftPoint;
	public boolean rightPoint;
	public int leftFoeIndex;
	public int rightFoeIndex;
	/**
	 * False after construction. Among the setSP cases only type 0 sets it to true, and spDied
	 * clears it.
	 */
	public boolean Visible;
	public byte shotType;
	public boolean enemy_hasToxicosis;
	public int enemy_toxicosisTime;
	public int enemy_toxMaxTime;
	public int obj_DP;
	public int obj_AP;

	/**
	 * Starts hidden, with action -1 and both point flags cleared. The numeric fields stay at
	 * Java's default of 0 until setSP fills them.
	 */
	public SP() {
		this.actonOver = false;
		this.leftPoint = false;
		this.rightPoint = false;
		this.leftFoeIndex = 0;
		this.rightFoeIndex = 0;
		this.Visible = false;
		this.obj_action = -1;
	}

	/**
	 * Stores nType and then assigns that type's values. Fields a case does not name keep their
	 * earlier values: case 12 does not set x, y, hit_move_offx or obj_life, and case 1 does not
	 * set x or y, so the caller must position these objects. A type outside 0 to 14 changes only
	 * obj_type.
	 */
	public void setSP(final int nType) {
		this.obj_type = nType;
		switch (nType) {
		// The only case that sets level, experience, money and both blue values, and it makes the
		// object visible.
		case 0: {
			this.Visible = true;
			this.obj_life = 20;
			this.obj_maxLife = 20;
			this.obj_blue = 20;
			this.obj_maxBlue = 20;
			this.obj_level = 1;
			this.obj_experience = 0;
			this.obj_maxExperience = 10;
			this.obj_money = 200;
			this.obj_DP = 5;
			this.x = 202;
			this.y = 70;
			this.height = 43;
			this.width = 34;
			this.footY = 43;
			this.hit_move_offx = 9;
			this.hit_move_offy = 40;
			this.hit_move_width = 9;
			this.hit_move_height = 6;
			this.obj_speed_x = 5;
			this.obj_speed_y = 3;
			this.obj_action = 1;
			this.obj_direction = true;
			break;
		}
		// Gets both a movement box and a sight box, but no starting position. Its action starts at
		// -1.
		case 1: {
			this.obj_direction = true;
			this.obj_life = 30;
			this.obj_maxLife = 30;
			this.height = 91;
			this.width = 55;
			this.obj_DP = 40;
			this.obj_AP = 25;
			this.footY = 91;
			this.hit_move_offx = 25;
			this.hit_move_offy = 88;
			this.hit_move_width = 9;
			this.hit_move_height = 6;
			this.hit_see_offx = -50;
			this.hit_see_offy = 20;
			this.hit_see_width = 140;
			this.hit_see_height = 112;
			this.obj_action = -1;
			this.obj_speed_x = 4;
			this.obj_speed_y = 2;
			break;
		}
		// Uses a negative height with footY 0, and its movement box starts left of and above x and
		// y because its offsets are negative.
		case 2: {
			this.obj_life = 20;
			this.obj_maxLife = 20;
			this.x = 302;
			this.y = 140;
			this.height = -47;
			this.width = 36;
			this.footY = 0;
			this.leftPoint = false;
			this.rightPoint = false;
			this.hit_move_offx = -11;
			this.hit_move_offy = -3;
			this.hit_move_width = 22;
			this.hit_move_height = 6;
			this.obj_speed_x = 1;
			this.obj_speed_y = 1;
			this.obj_action = 11;
			break;
		}
		// Starts at x=1500 with direction false, unlike type 2, which leaves direction untouched.
		case 3: {
			this.obj_life = 20;
			this.obj_maxLife = 20;
			this.x = 1500;
			this.y = 106;
			this.height = -47;
			this.width = 36;
			this.footY = -5;
			this.leftPoint = false;
			this.rightPoint = false;
			this.hit_move_offx = -6;
			this.hit_move_offy = -8;
			this.hit_move_width = 12;
			this.hit_move_height = 6;
			this.obj_speed_x = 4;
			this.obj_speed_y = 2;
			this.obj_action = 0;
			this.obj_direction = false;
			break;
		}
		// Each shotType branch breaks out of the switch, so only one geometry is applied. Branches
		// 5 and 6 assign identical values.
		case 12: {
			if (this.shotType == 7) {
				this.obj_speed_x = 7;
				this.height = -45;
				this.width = 10;
				this.footY = 0;
				this.hit_move_offy = -8;
				this.hit_move_width = 10;
				this.hit_move_height = 16;
				this.obj_action = -1;
				break;
			}
			if (this.shotType == 6) {
				this.obj_speed_x = 7;
				this.height = -45;
				this.width = 36;
				this.footY = 5;
				this.hit_move_offy = -2;
				this.hit_move_width = 16;
				this.hit_move_height = 4;
				this.obj_action = -1;
				break;
			}
			if (this.shotType == 5) {
				this.obj_speed_x = 7;
				this.height = -45;
				this.width = 36;
				this.footY = 5;
				this.hit_move_offy = -2;
				this.hit_move_width = 16;
				this.hit_move_height = 4;
				this.obj_action = -1;
				break;
			}
			if (this.shotType == 4) {
				this.obj_speed_x = 7;
				this.height = -50;
				this.width = 12;
				this.footY = 0;
				this.hit_move_offy = -2;
				this.hit_move_width = 12;
				this.hit_move_height = 4;
				this.obj_action = -1;
				break;
			}
			if (this.shotType == 3) {
				this.obj_speed_x = 7;
				this.height = -50;
				this.width = 12;
				this.footY = 0;
				this.hit_move_offy = 0;
				this.hit_move_width = 12;
				this.hit_move_height = 4;
				this.obj_action = -1;
				break;
			}
			// Reached when shotType is 1, 2 or any value other than 3 to 7. It gives speed 14 and
			// positive height and footY values of 33.
			this.obj_speed_x = 14;
			this.height = 33;
			this.width = 55;
			this.footY = 33;
			this.hit_move_offy = 38;
			this.hit_move_width = 14;
			this.hit_move_height = 10;
			this.obj_action = -1;
			break;
		}
		// Types 13 and 14 share every value except their start positions, 478,104 and 40,150.
		case 13: {
			this.obj_life = 20;
			this.obj_maxLife = 20;
			this.x = 478;
			this.y = 104;
			this.height = -44;
			this.width = 25;
			this.footY = 0;
			this.leftPoint = false;
			this.rightPoint = false;
			this.hit_move_offx = -11;
			this.hit_move_offy = -3;
			this.hit_move_width = 22;
			this.hit_move_height = 6;
			this.obj_speed_x = 1;
			this.obj_speed_y = 1;
			this.obj_action = 0;
			break;
		}
		case 14: {
			this.obj_life = 20;
			this.obj_maxLife = 20;
			this.x = 40;
			this.y = 150;
			this.height = -44;
			this.width = 25;
			this.footY = 0;
			this.leftPoint = false;
			this.rightPoint = false;
			this.hit_move_offx = -11;
			this.hit_move_offy = -3;
			this.hit_move_width = 22;
			this.hit_move_height = 6;
			this.obj_speed_x = 1;
			this.obj_speed_y = 1;
			this.obj_action = 0;
			break;
		}
		// Like the other enemy cases up to type 11, it starts at 30,100 with direction false. The
		// sight box is wide: at x=30 it spans x from -126 to 214.
		case 4: {
			this.intTemp = 4;
			this.obj_life = 20;
			this.obj_maxLife = 20;
			this.obj_level = 1;
			this.obj_AP = 10;
			this.obj_DP = 0;
			this.x = 30;
			this.y = 100;
			this.obj_hortationExper = 1;
			this.leftPoint = false;
			this.rightPoint = false;
			this.height = -51;
			this.width = 41;
			this.footY = -5;
			this.hit_move_offx = 9;
			this.hit_move_offy = -7;
			this.hit_move_width = 20;
			this.hit_move_height = 7;
			this.hit_see_offx = -156;
			this.hit_see_offy = -50;
			this.hit_see_width = 340;
			this.hit_see_height = 90;
			this.obj_speed_x = 1;
			this.obj_speed_y = 1;
			this.obj_action = 6;
			this.obj_direction = false;
			break;
		}
		// Has the highest life here, 600, and the largest reward experience, 22.
		case 5: {
			this.intTemp = 4;
			this.obj_life = 600;
			this.obj_maxLife = 600;
			this.obj_level = 8;
			this.obj_AP = 200;
			this.obj_DP = 5;
			this.x = 30;
			this.y = 100;
			this.obj_hortationExper = 22;
			this.leftPoint = false;
			this.rightPoint = false;
			this.height = 47;
			this.width = 61;
			this.footY = 0;
			this.hit_move_offx = -35;
			this.hit_move_offy = -4;
			this.hit_move_width = 70;
			this.hit_move_height = 4;
			this.hit_see_offx = -184;
			this.hit_see_offy = -92;
			this.hit_see_width = 368;
			this.hit_see_height = 180;
			this.obj_speed_x = 3;
			this.obj_speed_y = 2;
			this.obj_action = 10;
			this.obj_direction = false;
			break;
		}
		case 6: {
			this.intTemp = 4;
			this.obj_life = 25;
			this.obj_maxLife = 25;
			this.obj_level = 2;
			this.obj_AP = 0;
			this.obj_DP = 0;
			this.x = 30;
			this.y = 100;
			this.obj_hortationExper = 2;
			this.leftPoint = false;
			this.rightPoint = false;
			this.height = 47;
			this.width = 50;
			this.footY = 18;
			// Hurt-box values are given only here and in case 7. Other types keep whatever these
			// fields already held.
			this.hit_hurted_offx = 8;
			this.hit_hurted_offy = 0;
			this.hit_hurted_width = 16;
			this.hit_hurted_height = 40;
			this.hit_move_offx = -10;
			this.hit_move_offy = 15;
			this.hit_move_width = 20;
			this.hit_move_height = 4;
			this.hit_see_offx = -181;
			this.hit_see_offy = -58;
			this.hit_see_width = 362;
			this.hit_see_height = 116;
			this.obj_speed_x = 1;
			this.obj_speed_y = 1;
			this.obj_action = 6;
			this.obj_direction = false;
			break;
		}
		case 7: {
			this.intTemp = 4;
			this.obj_life = 25;
			this.obj_maxLife = 25;
			this.obj_level = 2;
			this.obj_AP = 15;
			this.obj_DP = 5;
			this.x = 30;
			this.y = 100;
			this.obj_hortationExper = 2;
			this.leftPoint = false;
			this.rightPoint = false;
			this.height = 47;
			this.width = 31;
			this.footY = 0;
			this.hit_hurted_offx = 8;
			this.hit_hurted_offy = 0;
			this.hit_hurted_width = 16;
			this.hit_hurted_height = 40;
			this.hit_move_offx = -10;
			this.hit_move_offy = -2;
			this.hit_move_width = 20;
			this.hit_move_height = 4;
			this.hit_see_offx = -181;
			this.hit_see_offy = -58;
			this.hit_see_width = 362;
			this.hit_see_height = 116;
			this.obj_speed_x = 2;
			this.obj_speed_y = 1;
			this.obj_action = 6;
			this.obj_direction = false;
			break;
		}
		// Same stats as types 7 and 9, but with a wider width of 50 and footY 5.
		case 8: {
			this.intTemp = 4;
			this.obj_life = 25;
			this.obj_maxLife = 25;
			this.obj_level = 2;
			this.obj_AP = 15;
			this.obj_DP = 5;
			this.x = 30;
			this.y = 100;
			this.obj_hortationExper = 2;
			this.leftPoint = false;
			this.rightPoint = false;
			this.height = 47;
			this.width = 50;
			this.footY = 5;
			this.hit_move_offx = -10;
			this.hit_move_offy = -2;
			this.hit_move_width = 20;
			this.hit_move_height = 4;
			this.hit_see_offx = -181;
			this.hit_see_offy = -58;
			this.hit_see_width = 362;
			this.hit_see_height = 116;
			this.obj_speed_x = 2;
			this.obj_speed_y = 1;
			this.obj_action = 10;
			this.obj_direction = false;
			break;
		}
		case 9: {
			this.intTemp = 4;
			this.obj_life = 25;
			this.obj_maxLife = 25;
			this.obj_level = 2;
			this.obj_AP = 15;
			this.obj_DP = 5;
			this.x = 30;
			this.y = 100;
			this.obj_hortationExper = 2;
			this.leftPoint = false;
			this.rightPoint = false;
			this.height = -50;
			this.width = 32;
			this.footY = 0;
			this.hit_move_offx = -8;
			this.hit_move_offy = -2;
			this.hit_move_width = 16;
			this.hit_move_height = 4;
			this.hit_see_offx = -181;
			this.hit_see_offy = -58;
			this.hit_see_width = 362;
			this.hit_see_height = 116;
			this.obj_speed_x = 2;
			this.obj_speed_y = 1;
			this.obj_action = 10;
			this.obj_direction = false;
			break;
		}
		// Stronger than types 7 to 9, with life 200, level 5 and AP 120, yet it gives the same
		// reward experience of 2.
		case 10: {
			this.intTemp = 4;
			this.obj_life = 200;
			this.obj_maxLife = 200;
			this.obj_level = 5;
			this.obj_AP = 120;
			this.obj_DP = 5;
			this.x = 30;
			this.y = 100;
			this.obj_hortationExper = 2;
			this.leftPoint = false;
			this.rightPoint = false;
			this.height = -45;
			this.width = 36;
			this.footY = 5;
			this.hit_move_offx = -8;
			this.hit_move_offy = -2;
			this.hit_move_width = 16;
			this.hit_move_height = 4;
			this.hit_see_offx = -181;
			this.hit_see_offy = -58;
			this.hit_see_width = 362;
			this.hit_see_height = 116;
			this.obj_speed_x = 2;
			this.obj_speed_y = 1;
			this.obj_action = 10;
			this.obj_direction = false;
			break;
		}
		// Has the tallest sight box, offset -70 with height 140, where the other sight boxes from
		// type 6 on use -58 and 116.
		case 11: {
			this.intTemp = 4;
			this.obj_life = 650;
			this.obj_maxLife = 650;
			this.obj_level = 7;
			this.obj_AP = 150;
			this.obj_DP = 5;
			this.x = 30;
			this.y = 100;
			this.obj_hortationExper = 2;
			this.leftPoint = false;
			this.rightPoint = false;
			this.height = -50;
			this.width = 50;
			this.footY = 5;
			this.hit_move_offx = -11;
			this.hit_move_offy = -5;
			this.hit_move_width = 20;
			this.hit_move_height = 10;
			this.hit_see_offx = -181;
			this.hit_see_offy = -70;
			this.hit_see_width = 362;
			this.hit_see_height = 140;
			this.obj_speed_x = 2;
			this.obj_speed_y = 1;
			this.obj_action = 10;
			this.obj_direction = false;
			break;
		}
		}
	}

	/**
	 * Hides the object and resets its counter and action. Life, position and stats are left as
	 * they were, so reusing the object means calling setSP again.
	 */
	public void spDied() {
		this.obj_counter = 0;
		this.actonOver = true;
		this.Visible = false;
		this.obj_action = -1;
	}

	/**
	 * Sets the facing flag; the player case sets it true and the enemy cases set it false.
	 */
	public void setDirection(final boolean nDirection) {
		this.obj_direction = nDirection;
	}

	/**
	 * Absolute placement. Because the boxes are stored as offsets, they move with the new point.
	 */
	public void setPosition(final int dx, final int dy) {
		this.x = dx;
		this.y = dy;
	}

	public void setPosition_x(final int dx) {
		this.x = dx;
	}

	/**
	 * Relative step with no bounds check. For example, move(obj_speed_x, 0) on type 0 adds 5 to x.
	 */
	public void move(final int dx, final int dy) {
		this.x += dx;
		this.y += dy;
	}

	/**
	 * Compares the movement boxes of both objects on each axis. The comparisons include equality,
	 * so boxes that only touch count as a hit: a box ending at x=220 collides with one starting at
	 * 220. Swapping the two objects gives the same result.
	 */
	public boolean collide(final SP another) {
		return this.x + this.hit_move_offx <= another.x + another.hit_move_offx + another.hit_move_width
				&& this.x + this.hit_move_offx + this.hit_move_width >= another.x + another.hit_move_offx
				&& this.y + this.hit_move_offy <= another.y + another.hit_move_offy + another.hit_move_height
				&& this.y + this.hit_move_offy + this.hit_move_height >= another.y + another.hit_move_offy;
	}

	/**
	 * Tests this object's movement box against an absolute rectangle given as left, top, width and
	 * height, with edge contact counting as a hit.
	 */
	public boolean collide(final int oX, final int oY, final int oW, final int oH) {
		return this.x + this.hit_move_offx <= oX + oW && this.x + this.hit_move_offx + this.hit_move_width >= oX
				&& this.y + this.hit_move_offy <= oY + oH && this.y + this.hit_move_offy + this.hit_move_height >= oY;
	}

	/**
	 * Places a box given by offsets lx and ly and size w and h relative to this object's x and y,
	 * then tests it against an absolute rectangle. Passing the hit_see values here tests the sight
	 * range. For type 4 at 30,100, that box spans x from -126 to 214 and y from 50 to 140.
	 */
	public boolean collide(final int lx, final int ly, final int w, final int h, final int oX, final int oY,
			final int oW, final int oH) {
		return this.x + lx <= oX + oW && this.x + lx + w >= oX && this.y + ly <= oY + oH && this.y + ly + h >= oY;
	}
}
