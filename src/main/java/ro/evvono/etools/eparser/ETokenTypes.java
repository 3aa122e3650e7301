/*
 * Numbers the kinds of tokens and tree nodes for E as int constants on an interface that parser
 * classes can implement or reference. Each field is implicitly public, static and final. The
 * values run from 3 to 509 without a repeat, after EOF at 1, and 2 is left unused. Related kinds
 * sit in adjacent blocks: top-level statements, struct members, Verilog and VHDL items, actions,
 * expressions, literals, types, ports, the _TEXPR kinds, and the SLN and SDL groups at the end.
 * Java copies these compile-time constants into each class that reads them, so a changed number
 * only takes effect there once that class is recompiled.
 */
package ro.evvono.etools.eparser;

/**
 * Token definitions for E.
 */
public interface ETokenTypes {
    /** End of file token. */
    int EOF = 1;
    /** Antlr null tree lookahead. */
    int NULL_TREE_LOOKAHEAD = 3;
    /** E program. */
    int PROGRAM = 4;
    /** A load unit. */
    int LOAD_UNIT = 5;
    /** An E module. */
    int MODULE = 6;
    /** An encrypted E module. */
    int ENCRYPTED_MODULE = 7;
    /** A statement block. */
    int STATEMENT_BLOCK = 8;
    /** #define statement. */
    int PREPROC_DEF_STATEMENT = 9;
    /** #undef statement. */
    int PREPROC_UNDEF_STATEMENT = 10;
    /** #ifdef in global scope statement. */
    int PREPROC_IFDEF_STATEMENT = 11;
    /** #ifndef in global scope statement. */
    int PREPROC_IFNDEF_STATEMENT = 12;
    /** Define ... as statement. */
    int DEFINE_AS_STATEMENT = 13;
    /** Define ... as computed statement. */
    int DEFINE_AS_COMPUTED_STATEMENT = 14;
    /** Define name. */
    int DEFINE_NAME = 15;
    /** Define before. */
    int DEFINE_BEFORE = 16;
    /** User defined statement. */
    int USER_DEFINED_STATEMENT = 17;
    /** As computed user defined statement. */
    int AS_COMPUTED_USER_DEFINED_STATEMENT = 18;
    /** Package statement. */
    int PACKAGE_STATEMENT = 19;
    /** Port attribute statement. */
    int PORT_ATTR_STATEMENT = 20;
    /** The regular import statement. */
    int REGULAR_IMPORT_STATEMENT = 21;
    /** The cyclic import statement. */
    int CYCLIC_IMPORT_STATEMENT = 22;
    /** The verilog import statement. */
    int VERILOG_IMPORT_STATEMENT = 23;
    /** An E file. */
    int E_FILE = 24;
    /** A verilog file. */
    int V_FILE = 25;
    /** An annotation statement. */
    int ANNOTATION_STATEMENT = 26;
    /** A type statement. */
    int TYPE_STATEMENT = 27;
    /** A struct statement. */
    int STRUCT_STATEMENT = 28;
    /** An unit statement. */
    int UNIT_STATEMENT = 29;
    /** An interface statement. */
    int INTERFACE_STATEMENT = 30;
    /** An interface template statement. */
    int INTERFACE_TEMPLATE_STATEMENT = 31;
    /** Like expression. */
    int LIKE = 32;
    /** Implementing expression. */
    int IMPLEMENTING = 33;
    /** A type extending statement. */
    int EXTEND_TYPE_STATEMENT = 34;
    /** The enum item list. */
    int ENUM_ITEM_LIST = 35;
    /** An enum item. */
    int ENUM_ITEM = 36;
    /** An extend struct statement. */
    int EXTEND_STRUCT_STATEMENT = 37;
    /** An extend template statement. */
    int EXTEND_TEMPLATE_STATEMENT = 38;
    /** An extend struct type. */
    int EXTEND_STRUCT_TYPE = 39;
    /** A struct qualifier. */
    int STRUCT_QUALIFIER = 40;
    /** A sequence statement. */
    int SEQUENCE_STATEMENT = 41;
    /** A sequence template statement. */
    int SEQUENCE_TEMPLATE_STATEMENT = 42;
    /** A c routine statement. */
    int C_ROUTINE_STATEMENT = 43;
    /** An export c routine statement. */
    int C_EXPORT_STATEMENT = 44;
    /** A method type statement. */
    int METHOD_TYPE_STATEMENT = 45;
    /** A verilog time statement. */
    int VERILOG_TIME_STATEMENT = 46;
    /** A vhdl time statement. */
    int VHDL_TIME_STATEMENT = 47;
    /** A vhdl object statement. */
    int VHDL_OBJECT = 48;
    /** A template numeric type statement. */
    int NUMERIC_TYPE_TEMPLATE_STATEMENT = 49;

    /** A method export statement. */
    int METHOD_EXPORT_STATEMENT = 50;

    /** Struct member block. */
    int STRUCT_MEMBER_BLOCK = 51;
    /** An interface member block. */
    int INTERFACE_MEMBER_BLOCK = 52;
    /** An #ifdef in struct tree. */
    int PREPROC_IFDEF_STRUCT_MEMBER = 53;
    /** An #ifndef in struct tree. */
    int PREPROC_IFNDEF_STRUCT_MEMBER = 54;
    /** A user defined struct member. */
    int USER_DEFINED_STRUCT_MEMBER = 55;
    /** As computed user defined struct member. */
    int AS_COMPUTED_USER_DEFINED_STRUCT_MEMBER = 56;
    /** A when struct member statement. */
    int WHEN_STRUCT_MEMBER = 57;
    /** The when type. */
    int WHEN_TYPE = 58;
    /** A field struct member. */
    int FIELD_STRUCT_MEMBER = 59;
    
    /** Type that specifies a field. */
    int FIELD_TYPE = 60;
    
    /** A sized list type. */
    int SIZED_LIST_TYPE = 61;

    /** A method struct member. */
    int METHOD_STRUCT_MEMBER = 62;
    /** An c method struct member. */
    int C_METHOD_STRUCT_MEMBER = 63;

    /**
     * Takes the slot between C_METHOD_STRUCT_MEMBER and CONSTRAINT_STRUCT_MEMBER, inside the
     * member block that runs from STRUCT_MEMBER_BLOCK at 51 to METHOD_INTERFACE_MEMBER at 81.
     */
    int CVL_METHOD_STRUCT_MEMBER = 64;

    /** A constraint struct member. */
    int CONSTRAINT_STRUCT_MEMBER = 65;

    /** A coverage struct member. */
    int COVERAGE_STRUCT_MEMBER = 66;

    /**
     * COVER_ITEM_LIST through CROSS_ITEM_LIST fill 67 to 71, directly after COVERAGE_STRUCT_MEMBER
     * at 66. The user defined and #ifdef/#ifndef cover item kinds are numbered far from here, at
     * 403, 404, 419 and 420.
     */
    int COVER_ITEM_LIST = 67;
    /** A cover item. */
    int COVER_ITEM = 68;

    /**
     * Distinct from SDL_COVER_CROSS at 494, so a test against one never matches the other.
     */
    int COVER_CROSS = 69;

    int COVER_TRANSITION = 70;

    /**
     * One of several list kinds, alongside COVER_ITEM_LIST, ENUM_ITEM_LIST, EXPR_LIST and
     * PARAMETER_LIST, each numbered apart from its item kind.
     */
    int CROSS_ITEM_LIST = 71;

    /** An attribute struct member. */
    int ATTRIBUTE_STRUCT_MEMBER = 72;

    /** An event struct member. */
    int EVENT_STRUCT_MEMBER = 73;

    /** An on event struct member. */
    int ON_EVENT_STRUCT_MEMBER = 74;

    /** A set expect struct member. */
    int SET_EXPECT_STRUCT_MEMBER = 75;

    /** An anonymous expect struct member. */
    int ANONYMOUS_EXPECT_STRUCT_MEMBER = 76;

    /** A named expect struct member. */
    int NAMED_EXPECT_STRUCT_MEMBER = 77;

    /** A set assume struct member. */
    int SET_ASSUME_STRUCT_MEMBER = 78;

    /** An anonymous assume struct member. */
    int ANONYMOUS_ASSUME_STRUCT_MEMBER = 79;

    /** A named assume struct member. */
    int NAMED_ASSUME_STRUCT_MEMBER = 80;

    /** A method interface member. */
    int METHOD_INTERFACE_MEMBER = 81;

    /**
     * Sits just before VERILOG at 83 and VHDL at 84, which open the Verilog and VHDL block that
     * ends at VHDL_PROCEDURE at 99.
     */
    int SIMULATOR_SPECIFIER = 82;

    /** "verilog" token. */
    int VERILOG = 83;
    
    /** "vhdl" token. */
    int VHDL = 84;
    
    /** Verilog code. */
    int VERILOG_CODE = 85;
    
    /**
     * Verilog functions and tasks come in matching triples of item, parameter list and parameter:
     * 86 to 88 for functions and 89 to 91 for tasks.
     */
    int VERILOG_FUNCTION = 86;
    int VERILOG_FUNCTION_PARAMETER_LIST = 87;
    int VERILOG_FUNCTION_PARAMETER = 88;
    int VERILOG_TASK = 89;
    int VERILOG_TASK_PARAMETER_LIST = 90;
    int VERILOG_TASK_PARAMETER = 91;
    
    /** "in" token. */
    int IN = 92;
    
    /** "out" token. */
    int OUT = 93;
    /** "inout" token. */
    int INOUT = 94;
    
    /**
     * Follows the direction kinds IN, OUT and INOUT at 92 to 94 and ends the Verilog kinds; the
     * VHDL kinds resume at 96.
     */
    int VERILOG_VARIABLE= 95;

    
    int VHDL_CODE = 96;
    
    /**
     * The three VHDL item kinds, function, driver and procedure, take 97 to 99.
     */
    int VHDL_FUNCTION = 97;
    int VHDL_DRIVER = 98;
    int VHDL_PROCEDURE = 99;
    
    /**
     * Opens the action kinds, which run to EXPANSION_LITERAL_ACTION at 182. As with the global
     * statements at 8 to 18 and the members at 51 to 56, the block kind is followed by an
     * #ifdef/#ifndef pair and a user defined/as computed pair.
     */
    int ACTION_BLOCK = 100;
    
    
    /** An #ifdef action block statement. */
    int PREPROC_IFDEF_ACTION = 101;
    /** An #ifndef action block statement. */
    int PREPROC_IFNDEF_ACTION = 102;
    /** A user defined action. */
    int USER_DEFINED_ACTION = 103;
    /** As computed user defined action. */
    int AS_COMPUTED_USER_DEFINED_ACTION = 104;
    
    int COMPUTE_ACTION = 105;
    
    int RETURN_ACTION = 106;
    
    int REPORT_ACTION = 107;
    
    /**
     * Followed at 109 to 111 by TYPE_FROM_NAME, TYPE_SPECIFIED and TYPE_FROM_EXPR. These are three
     * distinct kinds, so a switch over them needs a case for each.
     */
    int VAR_ACTION = 108;
    
    int TYPE_FROM_NAME = 109;
    
    int TYPE_SPECIFIED = 110;
    
    int TYPE_FROM_EXPR = 111;
    
    /**
     * The fourteen assignment kinds take 112 to 125 in one unbroken run, with ASSIGN_ACTION first
     * and LOR_ASSIGN_ACTION last. For example, MOD_ASSIGN_ACTION is 112 + 6 = 118.
     */
    int ASSIGN_ACTION = 112;
    int DELAYED_ASSIGN_ACTION = 113;
    int PLUS_ASSIGN_ACTION = 114;
    int MINUS_ASSIGN_ACTION = 115;
    int MUL_ASSIGN_ACTION = 116;
    int DIV_ASSIGN_ACTION = 117;
    int MOD_ASSIGN_ACTION = 118;
    int SHL_ASSIGN_ACTION = 119;
    int SHR_ASSIGN_ACTION = 120;
    int AND_ASSIGN_ACTION = 121;
    int XOR_ASSIGN_ACTION = 122;
    int OR_ASSIGN_ACTION = 123;
    int LAND_ASSIGN_ACTION = 124;
    int LOR_ASSIGN_ACTION = 125;
    
    
    int TRY_ACTION = 126;
    int GEN_ACTION = 127;
    int DO_SEQ_ACTION= 128;
    
    
    int SUBTYPE_EXPR = 129;
    
    
                /**
                 * The output and checking kinds take 130 to 139. CHECK_NAME and ASSERT_NAME each
                 * sit one number above CHECK_ACTION and ASSERT_ACTION.
                 */
                int PRINT_ACTION = 130;
                int MESSAGE_ACTION = 131;
                int MESSAGEF_ACTION = 132;
                int ERROR_ACTION = 133;
                int DUT_ERROR_ACTION = 134;
                int DUT_ERRORF_ACTION = 135;
                int CHECK_ACTION = 136;
                int CHECK_NAME = 137;
                int ASSERT_ACTION = 138;
                int ASSERT_NAME = 139;
    int METHOD_CALL_ACTION = 140;
    
    int START_ACTION = 141;
    
    int TASK_CALL_ACTION = 142;
    
    int IF_ACTION = 143;
    
        /**
         * Followed by CASE_BRANCH_LIST and CASE_BRANCH. The #ifdef and #ifndef case branch kinds
         * are numbered at 423 and 424, far from this block.
         */
        int CASE_ACTION = 144;
    
        int CASE_BRANCH_LIST = 145;
        int CASE_BRANCH = 146;
    
    
    int WHILE_ACTION = 147;
    
    int REPEAT_ACTION = 148;
        
    
                /**
                 * The interval kinds TO_INTERVAL and DOWN_TO_INTERVAL follow here. They differ
                 * from TO and DOWN_TO at 289 and 290, which are numbered among the expressions.
                 */
                int FOR_FROM_ACTION = 149;
                int TO_INTERVAL = 150;
                int DOWN_TO_INTERVAL = 151;
                /**
                 * FOR_INIT, FOR_TEST and FOR_STEP follow it with the consecutive numbers 153 to
                 * 155.
                 */
                int FOR_ACTION = 152;
                int FOR_INIT = 153;
                int FOR_TEST = 154;
                int FOR_STEP = 155;
    			/**
    			 * Followed by ITEM_NAME, ITEM_TYPE, INDEX_NAME and PREV_NAME, then the two
    			 * direction kinds STRAIGHT and REVERSE at 161 and 162.
    			 */
    			int FOR_EACH_ACTION = 156;
    			int ITEM_NAME = 157;
    			
    			int ITEM_TYPE = 158;
    			
    			int INDEX_NAME = 159;
    			int PREV_NAME = 160;
    			int STRAIGHT = 161;
        		int REVERSE = 162;
        		
        		/**
        		 * The file and line loops each pair an action with a name kind, at 163/164 and
        		 * 165/166. BREAK_ACTION and CONTINUE_ACTION close the loop block at 167 and 168.
        		 */
        		int FOR_EACH_FILE_ACTION = 163;
    			int FOR_EACH_FILE_NAME = 164;
    			int FOR_EACH_LINE_ACTION = 165;
    			int FOR_EACH_LINE_NAME = 166;
                int BREAK_ACTION = 167;
                int CONTINUE_ACTION = 168;
    
    int FORCE_ACTION = 169;
    int RELEASE_ACTION = 170;
    
    int EMIT_ACTION = 171;
    
    /**
     * Shares its name with ALL_OF_EXPR at 278 but has a distinct number, so the action and
     * expression kinds never compare equal.
     */
    int ALL_OF_ACTION = 172;
    
    
    int FIRST_OF_ACTION = 173;
    
    int WAIT_ACTION = 174;
                
                
                int SYNC_ACTION= 175;
                
                
                
                /**
                 * FINAL_STATE, STATE_TRANSITION_LIST, STATE_TRANSITION and STATE_ACTION follow it
                 * at 177 to 180.
                 */
                int STATE_MACHINE_ACTION = 176;
                
                
                
                int FINAL_STATE = 177;
                int STATE_TRANSITION_LIST = 178;
                int STATE_TRANSITION = 179;
                int STATE_ACTION = 180;
    
    int DEFAULT_VALUE = 181;
    
		
    /**
     * The last action kind; the next number, 183, starts the expression kinds.
     */
    int EXPANSION_LITERAL_ACTION = 182;                    
                                    
     
     
     
    /**
     * Expressions open with their user defined pair and then the #ifdef/#ifndef pair, which is the
     * reverse of the order the actions use at 101 to 104.
     */
    int USER_DEFINED_EXPRESSION = 183;
    /** As computed user defined expression. */
    int AS_COMPUTED_USER_DEFINED_EXPRESSION = 184;
   
    
    /** An #ifdef expression. */
    int PREPROC_IFDEF_EXPRESSION = 185;
    /** An #ifndef expression. */
    int PREPROC_IFNDEF_EXPRESSION = 186;
    
    
    
    int EXPR_LIST = 187;
    
    /**
     * Together with IN_TABLE and IN_TABLE_ROWS it occupies 188 to 190, before the binary
     * operators.
     */
    int CONDITIONAL_OP = 188;
    
    int IN_TABLE = 189;
            		
    int IN_TABLE_ROWS = 190;
                    


    /**
     * Binary operator kinds run from IMPLY at 191 to MOD at 215 without gaps. The unary kinds
     * UNARY_PLUS, UNARY_MINUS, LNOT and NOT then take 216 to 219.
     */
    int IMPLY = 191;
    
    int LOR = 192;
    
    int LAND = 193;
    
    int XOR = 194;
    
    int OR = 195;
    
    
    int AND = 196;
    
    
    /**
     * Each negated test sits one below its plain form: IS_NOT_IN 197 and IS_IN 198, NOT_MATCH and
     * MATCH, NOT_HDL_EQUAL and HDL_EQUAL, NOT_EQUAL and EQUAL, IS_NOT_EMPTY_EXPR 220 and
     * IS_EMPTY_EXPR 221, and IS_NOT_A_EXPR 261 and IS_A_EXPR 262.
     */
    int IS_NOT_IN = 197;
    
    int IS_IN = 198;
    
    int NOT_MATCH = 199;
    
    int MATCH = 200;
    
    
    int NOT_HDL_EQUAL = 201;
    
    int HDL_EQUAL = 202;
    
    int NOT_EQUAL = 203;
    
    int EQUAL = 204;
    
    /**
     * Each comparison with equality comes before its strict form: GTE 205 before GT 206, and LTE
     * 207 before LT 208.
     */
    int GTE = 205;
    
	int GT = 206;
    
    int LTE = 207;
    
    int LT = 208;
    
    int SHL = 209;
    
    
    int SHR = 210;
    
    int PLUS = 211;
    
    int MINUS = 212;
    
    int MUL = 213;
    
    int DIV = 214;
    
    int MOD = 215;
    
    
    int UNARY_PLUS = 216;
    
    int UNARY_MINUS = 217;
    
    int LNOT = 218;
    
    int NOT = 219;
    
    
    int IS_NOT_EMPTY_EXPR = 220;
    
    
    int IS_EMPTY_EXPR = 221;
    
    
    int PAREN_EXPR= 222;
    
    
    /**
     * Field and method access both come in plain, STATIC_ and IT_ forms, at 223 to 225 for fields
     * and 238 to 240 for methods.
     */
    int FIELD_ACCESS_EXPR = 223;
    
    int STATIC_FIELD_ACCESS_EXPR = 224;
    
    
    int IT_FIELD_ACCESS_EXPR = 225;
    
                




    int PORT_ACCESS_EXPR = 226;
    
    
    
    /**
     * The three call kinds are plain at 227, port at 241 and HDL at 242. They are not adjacent, so
     * no single range of values covers all three.
     */
    int METHOD_INVOCATION_EXPR = 227;
    
    int IN_SEQUENCE_EXPR = 228;
    
    
    
    int IN_UNIT_EXPR = 229;
    
    int TYPE_EXPR = 230;
    
    
    int READ_ONLY_EXPR = 231;
    
    
    int VALUE_EXPR = 232;
    
    
    int DEEP_COPY_EXPR = 233;
    
    int GET_ENCLOSING_UNIT_EXPR = 234;
    
    
    int TRY_ENCLOSING_UNIT_EXPR = 235;
    
    
    int AS_A_EXPR = 236;
        
    
    
    int IS_ATTR_SET_EXPR = 237;
    
    
    
    int METHOD_ACCESS_EXPR= 238;
    
    int STATIC_METHOD_ACCESS_EXPR = 239;
    
    int IT_METHOD_ACCESS_EXPR = 240;
    
    /** Port method call. */
    int METHOD_PORT_INVOCATION_EXPR = 241;
    
    
    /** HDL method call. */
	int HDL_METHOD_INVOCATION_EXPR = 242;
    
    
    /**
     * List indexing, list range and list concatenation take 243 to 245.
     */
    int LIST_INDEX_EXPR = 243;
    
    
    int LIST_RANGE_EXPR = 244;
    
    
    int LIST_CONCAT_EXPR = 245;
    
    
    int BIT_SLICE_EXPR = 246;
    
    
    
    /**
     * BIT_SLICE and its left bound, right bound and type kinds take 247 to 250, after
     * BIT_SLICE_EXPR at 246.
     */
    int BIT_SLICE = 247;
    
    int BIT_SLICE_LEFT_BOUND = 248;
    
    int BIT_SLICE_RIGHT_BOUND = 249;
    
    int BIT_SLICE_TYPE = 250;
    
    
    
    int BIT_CONCAT_EXPR = 251;
    
    
    int RANGE_EXPR = 252;
    
    
    /**
     * Ranges repeat the bit-slice layout, with RANGE_EXPR at 252 and then RANGE and its two bound
     * kinds at 253 to 255, but with no type kind.
     */
    int RANGE = 253;
    
    int RANGE_LEFT_BOUND = 254;
    
    int RANGE_RIGHT_BOUND = 255;
    
    
    /**
     * NEW_TYPE and NEW_NAME follow it at 257 and 258.
     */
    int NEW_EXPR = 256;
    
    int NEW_TYPE = 257;
    
    int NEW_NAME = 258;
    
    
    
    int NOW_EXPR = 259;
    
    int EVALUATE_EXPR = 260;
    
    
    
    int IS_NOT_A_EXPR = 261;
    
    
    int IS_A_EXPR = 262;
    
    
    
    int ALL_VALUES_EXPR = 263;
    
    int SET_OF_VALUES_EXPR = 264;
       
    int GET_ALL_UNITS_EXPR = 265;
    
    
    int BIND_EXPR = 266;
    
        
	int FOR_EACH_EXPR = 267;
        
    int GEN_BEFORE_EXPR = 268;
    
    
    
    int SELECT_EXPR = 269;
    
    
    
    
    /**
     * The five selector kinds, SELECT_MIN through SELECT_OTHERS, follow the list and selection
     * kinds at 272 to 276.
     */
    int SELECTION_LIST = 270;
    int SELECTION = 271;
    int SELECT_MIN = 272;
    int SELECT_MAX = 273;
    int SELECT_PASS = 274;
    int SELECT_EDGES = 275;
    int SELECT_OTHERS = 276;
    
        
    int SOFT_EXPR = 277;
    
    
    int ALL_OF_EXPR = 278;
    
    
    
    /** Time units. */
    int TIME_FS = 279;
    /**
     * The eight unit kinds fill 279 to 286 in one run, so a unit's place in the group is its value
     * minus 279; for TIME_NS that is 281 - 279 = 2.
     */
    int TIME_PS = 280;
    int TIME_NS = 281;
    int TIME_US = 282;
    int TIME_MS = 283;
    int TIME_SEC = 284;
    int TIME_MIN = 285;
    int TIME_HR = 286;
    
    
    int MATCH_TERM_EXPR = 287;
    int FROM_EXPR = 288;
    
    
    int TO = 289;
    
    
    int DOWN_TO = 290;
    int STEP = 291;


    
    int EACH_LINE_IN_FILE_EXPR = 292;
    /**
     * The literal kinds start at ID and run to TEXT_EXPANSION_LITERAL at 298, which is a different
     * number from EXPANSION_LITERAL_ACTION at 182.
     */
    int ID = 293;
    int STRING_LITERAL = 294;
    int NUMERIC_LITERAL = 295;
    int CHAR_LITERAL = 296;
    int HDL_LITERAL = 297;
    int TEXT_EXPANSION_LITERAL = 298;
    int TRUE = 299;
    int FALSE = 300;
    int NULL = 301;
    int UNDEF = 302;
    /**
     * The six limit kinds take 303 to 308: MAX_INT, MIN_INT and MAX_UINT, then the same three with
     * LONG in the name.
     */
    int MAX_INT = 303;
    int MIN_INT = 304;
    int MAX_UINT = 305;
    int MAX_LONGINT = 306;
    int MIN_LONGINT = 307;
    int MAX_LONGUINT = 308;
    /**
     * The nine strength kinds, STRENGTH_NONE through STRENGTH_SUPPLYDRIVE, fill 309 to 317.
     */
    int STRENGTH_NONE = 309;
    int STRENGTH_HIZ = 310;
    int STRENGTH_SMALLCHARGE = 311;
    int STRENGTH_MEDIUMCHARGE = 312;
    int STRENGTH_LARGECHARGE = 313;
    int STRENGTH_WEAKDRIVE = 314;
    int STRENGTH_PULLDRIVE = 315;
    int STRENGTH_STRONGDRIVE = 316;
    int STRENGTH_SUPPLYDRIVE = 317;
    /**
     * A different kind from BACKTICK_ID at 365.
     */
    int DEPRECATED_TICK_ID = 318;
    int FIRST_THEN_EXPR = 319;
    int EACH_STARTING_FROM = 320;
    int TYPE_IS_EXPR = 321;
    int TYPE_LIST_DIM_EXPR = 322;
    int TYPE_BIT_SIZE_EXPR = 323;
    int USER_DEFINED_TYPE = 324;
    int AS_COMPUTED_USER_DEFINED_TYPE = 325;
    /**
     * WIDTH_MODIFIER and RANGE_MODIFIER are followed by BITS, BYTES and INFINITE at 328 to 330.
     */
    int WIDTH_MODIFIER = 326;
    int RANGE_MODIFIER = 327;
    int BITS = 328;
    int BYTES = 329;
    int INFINITE = 330;
    /**
     * The seven port kinds run from INTERFACE_PORT at 331 to TLM_SOCKET_PORT at 337.
     * PORT_ATTR_TYPE comes after the list kinds, at 340.
     */
    int INTERFACE_PORT = 331;
    int SIMPLE_PORT = 332;
    int BUFFER_PORT = 333;
    int METHOD_PORT = 334;
    int EVENT_PORT = 335;
    int CALL_PORT = 336;
    int TLM_SOCKET_PORT = 337;
    int LIST_TYPE = 338;
    int LIST_KEY = 339;
    int PORT_ATTR_TYPE = 340;
    /**
     * The _TEXPR kinds take 341 to 360, a single run of twenty. Their #ifdef/#ifndef kinds are
     * numbered apart, at 421 and 422.
     */
    int CYCLE_TEXPR = 341;
    int EVENT_TEXPR = 342;
    int TRUE_TEXPR = 343;
    int RISE_TEXPR = 344;
    int FALL_TEXPR = 345;
    int CHANGE_TEXPR = 346;
    int SAMPLE_TEXPR = 347;
    int IMPLY_TEXPR = 348;
    int AND_TEXPR = 349;
    int OR_TEXPR = 350;
    int FIRST_MATCH_TEXPR = 351;
    int TRUE_MATCH_TEXPR = 352;
    int SEQUENCE_TEXPR = 353;
    int DETACH_TEXPR = 354;
    int NOT_TEXPR = 355;
    int EVENTUALLY_TEXPR = 356;
    int FAIL_TEXPR = 357;
    int EXEC_TEXPR = 358;
    int DELAY_TEXPR = 359;
    int CONSUME_TEXPR = 360;
    /**
     * PACKAGE, PRIVATE and PROTECTED take 361 to 363, separate from PACKAGE_STATEMENT at 19.
     */
    int PACKAGE = 361;
    int PRIVATE = 362;
    int PROTECTED = 363;
    int REPLACEMENT = 364;
    int BACKTICK_ID = 365;
    int NOT_PARSED = 366;
    int REPLACEMENT_TERM_LIST = 367;
    int REPLACEMENT_TERM = 368;
    int AS_COMPUTED_REPLACEMENT_TERM = 369;
    int PATTERN = 370;
    /**
     * The eight IS_ kinds from IS_EMPTY to IS take 371 to 378. None of them equals IS_EMPTY_EXPR
     * at 221.
     */
    int IS_EMPTY = 371;
    int IS_UNDEFINED = 372;
    int IS_INLINE = 373;
    int IS_INLINE_ONLY = 374;
    int IS_FIRST = 375;
    int IS_ALSO = 376;
    int IS_ONLY = 377;
    int IS = 378;
    int ANONYMOUS_REF_TYPE = 379;
    int RESULT_TYPE = 380;
    /**
     * PARAMETER_LIST, PARAMETER and BY_REF take 381 to 383, apart from the Verilog parameter kinds
     * at 87, 88, 90 and 91.
     */
    int PARAMETER_LIST = 381;
    int PARAMETER = 382;
    int BY_REF = 383;
    int USING = 384;
    int USING_ALSO = 385;
    int OPTION_EXPR = 386;
    int OPTION_TYPE = 387;
    int OPTION_RANGE_LIST = 388;
    int OPTION_RANGE = 389;
    /**
     * Blocks, numbers, files, constraints and the something kinds each get a user defined kind and
     * an as computed kind one number higher, from 390 to 399. USER_DEFINED_TABLE_ROWS and
     * USER_DEFINED_SLN_SCD at 400 and 401 have no such partner.
     */
    int USER_DEFINED_BLOCK = 390;
    int AS_COMPUTED_USER_DEFINED_BLOCK = 391;
    int USER_DEFINED_NUM = 392;
    int AS_COMPUTED_USER_DEFINED_NUM = 393;
    int USER_DEFINED_FILE = 394;
    int AS_COMPUTED_USER_DEFINED_FILE = 395;
    int USER_DEFINED_CONSTRAINT = 396;
    int AS_COMPUTED_USER_DEFINED_CONSTRAINT = 397;
    int USER_DEFINED_SOMETHING = 398;
    int AS_COMPUTED_USER_DEFINED_SOMETHING = 399;
    int USER_DEFINED_TABLE_ROWS = 400;
    int USER_DEFINED_SLN_SCD = 401;
    int E_CLOSE = 402;
    int USER_DEFINED_COVER_ITEM = 403;
    int AS_COMPUTED_USER_DEFINED_COVER_ITEM = 404;
    int COVER_INSTANCE = 405;
    int DYNAMIC_C_ROUTINE = 406;
    int FOREIGN = 407;
    int C_LIBRARY = 408;
    /**
     * The template kinds are spread out: parameter and instance kinds at 410 to 412, struct and
     * unit template statements at 413 and 414, and the interface, extend, sequence and numeric
     * template statements at 31, 38, 42 and 49.
     */
    int QUALIFIED_TYPE = 409;
    int TEMPLATE_PARAM_TYPE = 410;
    int TEMPLATE_PARAM_EXPR = 411;
    int TEMPLATE_INSTANCE = 412;
    int STRUCT_TEMPLATE_STATEMENT = 413;
    int UNIT_TEMPLATE_STATEMENT = 414;
    int UVM_ML_TYPE_MATCH = 415;
    int TYPE_FIELD_CONSTRAINT_EXPR = 416;
    int TYPE_PROPERTY_CONSTRAINT_EXPR = 417;
    int TYPE_TYPEOF = 418;
    /**
     * These #ifdef/#ifndef pairs cover cover items, _TEXPR kinds, case branches and SLN_SCD items.
     * In each pair the IFNDEF value is the IFDEF value plus 1.
     */
    int PREPROC_IFDEF_COVER_ITEM = 419;
    int PREPROC_IFNDEF_COVER_ITEM = 420;
    int PREPROC_IFDEF_TEMPORAL_EXPRESSION = 421;
    int PREPROC_IFNDEF_TEMPORAL_EXPRESSION = 422;
    int PREPROC_IFDEF_CASE_BRANCH = 423;
    int PREPROC_IFNDEF_CASE_BRANCH = 424;
    int PREPROC_IFDEF_SLN_SCD = 425;
    int PREPROC_IFNDEF_SLN_SCD = 426;
    /**
     * The SLN_ kinds run from 427 to 466 and the SDL_ kinds from 467 to 509.
     * SLN_FUNCTION_STATEMENT is the one exception, at 492 among the SDL_ kinds.
     */
    int SLN_PREPROC_TRACE_TABLE_STATEMENT = 427;
    int SLN_ABSTRACT = 428;
    int SLN_MACRO = 429;
    int SLN_CONST_STATEMENT = 430;
    int SLN_TOKEN = 431;
    int SLN_TOKEN_DEFAULT_VALUE = 432;
    int SLN_COMPONENT = 433;
    int SLN_COMPONENT_MEMBER_BLOCK = 434;
    int SLN_ACTION = 435;
    int SLN_ACTION_MEMBER_BLOCK = 436;
    int SLN_EXEC_CODE = 437;
    int SLN_EXEC_FILE = 438;
    int SLN_EXEC_METHOD = 439;
    int SLN_ACTION_BLOCK = 440;
    int SLN_COMPOUND = 441;
    /**
     * The thirteen SLN_SCD_ kinds take 442 to 454 in one run.
     */
    int SLN_SCD_LIST = 442;
    int SLN_SCD_INSTANTIATE_SUB_ACTION = 443;
    int SLN_SCD_INSTANTIATE_OPERAND = 444;
    int SLN_SCD_LABELED_SUB_ACTION_OPERAND = 445;
    int SLN_SCD_SCHEDULE_BEFORE = 446;
    int SLN_SCD_SCHEDULE_SAME_TIME = 447;
    int SLN_SCD_BIND = 448;
    int SLN_SCD_REFINE = 449;
    int SLN_SCD_CONSTRAINT = 450;
    int SLN_SCD_CONSTRAINT_BLOCK = 451;
    int SLN_SCD_SET_ATTRIBUTE = 452;
    int SLN_SCD_CODE = 453;
    int SLN_SCD_SUB_ACTION_ARGS = 454;
    int SLN_CHILD = 455;
    int SLN_TOKEN_FIELD = 456;
    int SLN_BIND = 457;
    /**
     * The four SLN_CONSTRAINT kinds take 458 to 461. SLN_SCD_CONSTRAINT at 450 and
     * SDL_FIELD_CONSTRAINT at 488 are different numbers.
     */
    int SLN_CONSTRAINT = 458;
    int SLN_CONSTRAINT_DEFAULT = 459;
    int SLN_CONSTRAINT_DEFAULT_DISABLE = 460;
    int SLN_CONSTRAINT_NAMED = 461;
    int SLN_FIELD_INITIAL_CONSTRAINTS = 462;
    int SLN_FIELD_KEEPING_CONSTRAINTS = 463;
    int SLN_EQUAL_DOT_STAR = 464;
    int SLN_TABLE_DEFINE = 465;
    int SLN_ITERATOR_INDEX_VAR = 466;
    int SDL_ROLE = 467;
    int SDL_AGENT = 468;
    int SDL_SCENARIO = 469;
    int SDL_DO = 470;
    int SDL_LABEL = 471;
    int SDL_LABEL_FRAGMENT = 472;
    int SDL_PATH_EXPR = 473;
    /**
     * The plain invocation, its argument kinds and its block take 474 to 478. The code, emit and
     * wait forms follow at 479 to 481.
     */
    int SDL_SCENARIO_INVOCATION = 474;
    int SDL_SCENARIO_INVOCATION_ARGUMENTS = 475;
    int SDL_BY_NAME_ARGUMENT = 476;
    int SDL_IN_ARGUMENT_EXPR = 477;
    int SDL_SCENARIO_INVOCATION_BLOCK = 478;
    int SDL_CODE_SCENARIO_INVOCATION = 479;
    int SDL_EMIT_SCENARIO_INVOCATION = 480;
    int SDL_WAIT_SCENARIO_INVOCATION = 481;
    int SDL_IN = 482;
    int SDL_IN_ANY = 483;
    int SDL_MIX = 484;
    int SDL_SAME = 485;
    int SDL_FIELD_MEMBER_BLOCK = 486;
    int SDL_FIELD_MEMBER_CONSTRAINT = 487;
    int SDL_FIELD_CONSTRAINT = 488;
    int SDL_FIELD_SAMPLE_VALUE = 489;
    int SDL_FIELD_SAMPLE_EVENT = 490;
    int SDL_FIELD_SAMPLE_WHERE = 491;
    int SLN_FUNCTION_STATEMENT = 492;
    int SDL_COVER_EXPR = 493;
    int SDL_COVER_CROSS = 494;
    int SDL_COVER_FROM = 495;
    int SDL_RANGE_UNITS = 496;
    int SDL_DEFAULT_EXPR = 497;
    /**
     * The four SDL_INLINE_ kinds take 498 to 501, and the four SDL_TOOL_ kinds follow at 502 to
     * 505.
     */
    int SDL_INLINE_STRUCT_MEMBER = 498;
    int SDL_INLINE_TEXT = 499;
    int SDL_INLINE_ELSE_TEXT = 500;
    int SDL_INLINE_BLOCK = 501;
    int SDL_TOOL_DEFINE_STATEMENT = 502;
    int SDL_TOOL_DIRECT_EXECUTION_STATEMENT = 503;
    int SDL_TOOL_EDITOR_PRIORITIZE_ACTION = 504;
    int SDL_TOOL_EDITOR_AVOID_ACTION = 505;
    int SDL_DOLLAR_TABLE_EXPR = 506;
    int SDL_GET_SUB_SCENARIOS_OF_TYPE = 507;
    int SDL_ANY_TYPE = 508;
    /**
     * The highest value here. Values are written out by hand, so a new kind needs an unused number
     * such as 510; two equal constants could not both be case labels in one switch.
     */
    int SDL_WHEN_EXPR = 509;

}
