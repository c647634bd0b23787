/*
 * Defines and animates a snake model made of a head and thirty one-unit body segments, all hung
 * under a single root part. createBodyLayer builds the mesh on a 64 by 64 texture, and the
 * constructor pulls the head and the thirty segment parts back out of that tree by the same names.
 * Each frame m_6973_ loads the entity's stored part values from the map returned by
 * entity.m_142115_(), moves them toward new targets, then writes them back to that map, so the
 * sway and the head's turn carry over from one frame to the next for each entity. m_6839_
 * separately drives two tongue fields from the entity's tongue tick.
 */
package com.galsato.snakes.mob;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

import net.minecraft.client.model.ColorableAgeableListModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.joml.Vector3f;

/**
 * T is bound to ModMob because the animation code calls getTongueTick() and m_142115_() on the
 * entity.
 */
public class ModMobModel<T extends ModMob>  extends ColorableAgeableListModel<T> {
    /**
     * The constructor looks up names that only createBodyLayer defines, so the ModelPart handed to
     * it must be built from that layer.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("we_snakes", "snake"), "main");
    private final ModelPart head;
    private final ModelPart root;
    /**
     * Index i holds the part named body(i+1), so body[0] is body1, the segment next to the head;
     * the length 30 must match every loop bound below and the thirty segments built in
     * createBodyLayer.
     */
    private final ModelPart[] body = new ModelPart[30];
    public ModMobModel(ModelPart roots) {
       // head is looked up under root, not under roots, matching the nesting in createBodyLayer.
       this.root = roots.m_171324_("root");
       this.head = root.m_171324_("head");
       // The i+1 offset turns the zero-based index into the one-based names body1 to body30.
       for(int i = 0; i < 30; i++){
           body[i] = root.m_171324_("body"+(i+1));
       }

    }

    /**
     * Builds an empty root posed at (0, 24, 0), a head holding the tongue and headpart cubes, then
     * thirty segment parents, each posed at the origin with one 2 by 2 by 1 cube child named
     * cube_rN. Only the child cubes carry offsets, which is why m_6973_ writes f_104200_ on the
     * cube_rN children and f_104204_ on the bodyN parents.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // --- Root ---
        PartDefinition root = partdefinition.m_171599_("root", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // --- Head ---
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // -- Tongue --
        float off = 0f;
        // off and offPos feed each CubeDeformation; offPos stays 0.05 for every cube, while off is
        // stepped between segments below.
        float offPos = 0.05f;
        // The tongue cube is 1 wide, 0 high and 7 long, reaching from z -7 to 0 of its pose, and
        // both head cubes are posed at z -11, where body1's cube also starts.
        head.m_171599_("tongue", CubeListBuilder.m_171558_().m_171514_(28, 0).m_171488_(-0.5007F, -1.0F, -7.0F, 1.0F, 0.0F, 7.0F, new CubeDeformation(off, off, offPos))
                , PartPose.m_171423_(0.0F, 0.0F, -11.0F, 0.0F, 0.0002F, 0.0F));
        // headpart's 2 by 2 by 4 cube spans z -4 to 0 of its pose, so with the pose at -11 it sits
        // directly in front of the first segment.
        head.m_171599_("headpart",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-1.0005F, -2.0F, -4.0F, 2.0F, 2.0F, 4.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F, -11.0F, 0.0F, -0.0002F, 0.0F));

        // off grows by 0.01 for each of body1 to body16 (about 0.01 up to 0.16) and then falls by
        // 0.01 for body17 to body30 (about 0.15 down to 0.02). Each segment uses it both as its
        // deformation and, negated, as its pose y, so the middle segments get the largest of both;
        // setupInitialAnimationValues recomputes the same y values and must stay in step with
        // this.
        off += 0.01f;
        // Each segment is an empty parent at the origin; its cube child is placed along z,
        // starting at -11 for body1 and stepping by 1, so body30's child sits at 18 and the 1-deep
        // cubes cover z -11 to 19 without gaps.
        PartDefinition body1 = root.m_171599_("body1", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // The texture offset differs per segment so each cube reads its own region of the 64 by 64
        // texture.
        body1.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(28, 8).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, -11.0F, 0.0F, -0.0002F, 0.0F));

        off += 0.01f;
        PartDefinition body2 = root.m_171599_("body2", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body2.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(27, 27).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, -10.0F, 0.0F, -0.0002F, 0.0F));

        off += 0.01f;
        PartDefinition body3 = root.m_171599_("body3", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body3.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(7, 27).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, -9.0F, 0.0F, -0.0002F, 0.0F));

        off += 0.01f;
        PartDefinition body4 = root.m_171599_("body4", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body4.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(27, 4).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, -8.0F, 0.0F, -0.0002F, 0.0F));

        off += 0.01f;
        PartDefinition body5 = root.m_171599_("body5", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body5.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(0, 27).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, -7.0F, 0.0F, -0.0002F, 0.0F));

        off += 0.01f;
        PartDefinition body6 = root.m_171599_("body6", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body6.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(21, 24).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, -6.0F, 0.0F, -0.0002F, 0.0F));

        off += 0.01f;
        PartDefinition body7 = root.m_171599_("body7", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body7.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(14, 24).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, -5.0F, 0.0F, -0.0002F, 0.0F));

        off += 0.01f;
        PartDefinition body8 = root.m_171599_("body8", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body8.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(7, 23).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, -4.0F, 0.0F, -0.0002F, 0.0F));

        off += 0.01f;
        PartDefinition body9 = root.m_171599_("body9", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body9.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(23, 0).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, -3.0F, 0.0F, -0.0002F, 0.0F));

        off += 0.01f;
        PartDefinition body10 = root.m_171599_("body10", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body10.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(0, 23).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, -2.0F, 0.0F, -0.0002F, 0.0F));

        off += 0.01f;
        PartDefinition body11 = root.m_171599_("body11", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body11.m_171599_("cube_r11", CubeListBuilder.m_171558_().m_171514_(21, 20).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, -1.0F, 0.0F, -0.0002F, 0.0F));

        off += 0.01f;
        PartDefinition body12 = root.m_171599_("body12", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body12.m_171599_("cube_r12", CubeListBuilder.m_171558_().m_171514_(21, 16).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 0.0F, 0.0F, -0.0002F, 0.0F));

        off += 0.01f;
        PartDefinition body13 = root.m_171599_("body13", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body13.m_171599_("cube_r13", CubeListBuilder.m_171558_().m_171514_(21, 12).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 1.0F, 0.0F, -0.0002F, 0.0F));

        off += 0.01f;
        PartDefinition body14 = root.m_171599_("body14", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body14.m_171599_("cube_r14", CubeListBuilder.m_171558_().m_171514_(21, 8).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 2.0F, 0.0F, -0.0002F, 0.0F));

        off += 0.01f;
        PartDefinition body15 = root.m_171599_("body15", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body15.m_171599_("cube_r15", CubeListBuilder.m_171558_().m_171514_(14, 20).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 3.0F, 0.0F, -0.0002F, 0.0F));

        off += 0.01f;
        PartDefinition body16 = root.m_171599_("body16", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body16.m_171599_("cube_r16", CubeListBuilder.m_171558_().m_171514_(20, 4).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 4.0F, 0.0F, -0.0002F, 0.0F));

        // From here off is decremented, so body17 reuses body15's value of about 0.15;
        // setupInitialAnimationValues rebuilds the same rise and fall with its i < 16 test.
        off -= 0.01f;
        PartDefinition body17 = root.m_171599_("body17", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body17.m_171599_("cube_r17", CubeListBuilder.m_171558_().m_171514_(7, 19).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 5.0F, 0.0F, -0.0002F, 0.0F));
        off -= 0.01f;
        PartDefinition body18 = root.m_171599_("body18", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body18.m_171599_("cube_r18", CubeListBuilder.m_171558_().m_171514_(0, 19).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 6.0F, 0.0F, -0.0002F, 0.0F));
        off -= 0.01f;
        PartDefinition body19 = root.m_171599_("body19", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body19.m_171599_("cube_r19", CubeListBuilder.m_171558_().m_171514_(14, 16).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 7.0F, 0.0F, -0.0002F, 0.0F));
        off -= 0.01f;
        PartDefinition body20 = root.m_171599_("body20", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body20.m_171599_("cube_r20", CubeListBuilder.m_171558_().m_171514_(7, 15).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 8.0F, 0.0F, -0.0002F, 0.0F));
        off -= 0.01f;
        PartDefinition body21 = root.m_171599_("body21", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body21.m_171599_("cube_r21", CubeListBuilder.m_171558_().m_171514_(16, 0).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 9.0F, 0.0F, -0.0002F, 0.0F));
        off -= 0.01f;
        PartDefinition body22 = root.m_171599_("body22", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body22.m_171599_("cube_r22", CubeListBuilder.m_171558_().m_171514_(0, 15).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 10.0F, 0.0F, -0.0002F, 0.0F));
        off -= 0.01f;
        PartDefinition body23 = root.m_171599_("body23", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body23.m_171599_("cube_r23", CubeListBuilder.m_171558_().m_171514_(14, 12).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 11.0F, 0.0F, -0.0002F, 0.0F));
        off -= 0.01f;
        PartDefinition body24 = root.m_171599_("body24", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body24.m_171599_("cube_r24", CubeListBuilder.m_171558_().m_171514_(14, 8).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 12.0F, 0.0F, -0.0002F, 0.0F));
        off -= 0.01f;
        PartDefinition body25 = root.m_171599_("body25", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body25.m_171599_("cube_r25", CubeListBuilder.m_171558_().m_171514_(13, 4).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(off, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 13.0F, 0.0F, -0.0002F, 0.0F));
        off -= 0.01f;
        PartDefinition body26 = root.m_171599_("body26", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        // From body26 on, the first deformation value no longer follows off but is fixed and
        // shrinking, -0.1 here down to -0.5 at body30, while the second still uses off.
        body26.m_171599_("cube_r26", CubeListBuilder.m_171558_().m_171514_(7, 11).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.1f, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 14.0F, 0.0F, -0.0002F, 0.0F));
        off -= 0.01f;
        PartDefinition body27 = root.m_171599_("body27", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body27.m_171599_("cube_r27", CubeListBuilder.m_171558_().m_171514_(0, 11).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.2f, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 15.0F, 0.0F, -0.0002F, 0.0F));
        off -= 0.01f;
        PartDefinition body28 = root.m_171599_("body28", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body28.m_171599_("cube_r28", CubeListBuilder.m_171558_().m_171514_(9, 0).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.3f, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 16.0F, 0.0F, -0.0002F, 0.0F));
        off -= 0.01f;
        PartDefinition body29 = root.m_171599_("body29", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body29.m_171599_("cube_r29", CubeListBuilder.m_171558_().m_171514_(7, 7).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.4f, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 17.0F, 0.0F, -0.0002F, 0.0F));
        off -= 0.01f;
        PartDefinition body30 = root.m_171599_("body30", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
        body30.m_171599_("cube_r30", CubeListBuilder.m_171558_().m_171514_(0, 7).m_171488_(-0.9998F, -2.0F, 0.0F, 2.0F, 2.0F, 1.0F, new CubeDeformation(-0.5f, off, offPos)),
                PartPose.m_171423_(0.0F, 0.0F-off, 18.0F, 0.0F, -0.0002F, 0.0F));

        // The 64 by 64 size must match the texture that the per-cube offsets above were laid out
        // for.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Overwrites the current part values with the entity's stored ones, or with the defaults
        // when none are stored, before any target is computed, so each entity continues from its
        // own last state rather than from values left on the parts by an earlier call.
        setupInitialAnimationValues(entity);
        // The sway wave: its height, how fast limbSwing runs along it, and the phase step between
        // segments.
        float amplitude = 2;
        float frequency=0.8f;
        float phaseStep = 0.157f;
        // netHeadYaw is scaled by 0.017453292 and becomes the head's target; lerpTo moves the
        // head's f_104204_ toward it with delta 0.5 on every call.
        float headYaw = netHeadYaw * 0.017453292F;
        this.head.f_104204_ = this.lerpTo(0.5F, this.head.f_104204_, headYaw);
        // headpart and the tongue get the same f_104200_ target, the wave at factor 1, so the two
        // head cubes stay aligned; the target depends only on limbSwing, so with limbSwing held
        // fixed the values settle instead of swaying on.
        this.head.m_171324_("headpart").f_104200_ = this.lerpTo(0.5F, this.head.m_171324_("headpart").f_104200_, Mth.m_14031_(limbSwing * frequency + Mth.f_12565_ * -phaseStep * 1.0F) * amplitude);
        this.head.m_171324_("tongue").f_104200_ = this.lerpTo(0.5F, this.head.m_171324_("tongue").f_104200_, Mth.m_14031_(limbSwing * frequency + Mth.f_12565_ * -phaseStep * 1.0F) * amplitude);

        for(int i = 0; i < 30; i++){
            // Each segment's f_104204_ follows the one in front with delta 0.8: body[0] chases the
            // head's value set just above, and body[i] chases body[i-1]'s value already updated
            // earlier in this loop, so a head turn spreads down the chain over several frames. Run
            // in reverse, each segment would chase its neighbour's old value instead. For i = 29
            // the wave factor is 30, a lag of 0.157 * 30 = 4.71 times Mth.f_12565_ against the
            // head's factor of 1.
            this.body[i].f_104204_ = this.lerpTo(0.8F, this.body[i].f_104204_, i == 0 ? this.head.f_104204_ : this.body[i-1].f_104204_);
            // Segment i trails the head's wave phase by phaseStep * Mth.f_12565_ * i, so the sway
            // runs down the body. Segment 0 uses the same factor of 1 as the head, so they move in
            // step. The amplitude is 2, so targets stay within -2..2.
            this.body[i].m_171324_("cube_r"+(i+1)).f_104200_ = this.lerpTo(0.5F, this.body[i].m_171324_("cube_r"+(i+1)).f_104200_, Mth.m_14031_(limbSwing * frequency + Mth.f_12565_ * -phaseStep * (1.0F + i)) * amplitude);
        }

        // Must run after every part has been updated, since the next call's
        // setupInitialAnimationValues restores exactly what is stored here.
        saveAnimationValues(entity);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The two poseStack calls bracket the super render and must stay paired around it.
        poseStack.m_85836_();
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    @Override
    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
        // super runs first and the tongue's f_233553_ and f_233555_ are written afterwards, so
        // these values win over anything super set.
        super.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        // Scale the tongue in and out while it is flicking, reset it afterwards
        if (entity.getTongueTick() > 0) {
            this.head.m_171324_("tongue").f_233553_ = 0.5F;
            // While the tick is positive, f_233555_ is 1 minus the absolute value of Mth.m_14156_
            // applied to the tick less partialTick, with 20 as the second argument; subtracting
            // partialTick lets the value change between whole ticks.
            this.head.m_171324_("tongue").f_233555_ = 1.0F - Math.abs(Mth.m_14156_(entity.getTongueTick() - partialTick, 20.0F));
        } else if (this.head.m_171324_("tongue").f_233555_ != 0.0F) {
            // Once the tick is no longer positive, f_233555_ returns to 0 and f_233553_ to 0.5;
            // the nonzero test skips these writes on later frames once it is already 0.
            this.head.m_171324_("tongue").f_233555_ = 0.0F;
            this.head.m_171324_("tongue").f_233553_ = 0.5F;
        }
    }

    @Override
    protected Iterable<ModelPart> m_5607_() {
        // m_5607_ yields no parts; every part hangs under root, which m_5608_ returns.
        return ImmutableList.of();
    }

    @Override
    protected Iterable<ModelPart> m_5608_() {
        // root alone is enough because createBodyLayer nests the head and all thirty segments
        // under it.
        return ImmutableList.of(this.root);
    }

    /**
     * An empty map means nothing has been stored for this entity yet, so parts get defaults that
     * mirror createBodyLayer's poses; otherwise every part is set from the stored vectors.
     */
    private void setupInitialAnimationValues(T entity) {
        // saveAnimationValues writes into this same map at the end of m_6973_.
        Map<String, Vector3f> savedValues = entity.m_142115_();

        // Initialize head and tongue rotations
        if (savedValues.isEmpty()) {
            // Reset head and tongue rotations
            head.m_171327_(0.0F, 0.0F, 0.0F);
            // Rotations are reset for head, tongue and the thirty segment parents; headpart's
            // rotation is not touched in either branch.
            head.m_171324_("tongue").m_171327_(0.0F, 0.0F, 0.0F);

            // Initialize body parts
            for (int i = 0; i < 30; i++) {
                body[i].m_171327_(0.0F, 0.0F, 0.0F);
            }

            // Reset head and tongue positions
            head.m_171324_("headpart").m_104227_(0.0F, 0.0F, -11f);
            // -11 matches the z pose createBodyLayer gives both head cubes, and x and y go back to
            // 0, clearing any wave offset.
            head.m_171324_("tongue").m_104227_(0.0F, 0.0F, -11f);

            // Initialize body parts
            float offPos = 0.0f;
            for (int i = 0; i < 30; i++) {
                    // offPos reproduces off from createBodyLayer: i = 0 gives 0.01, i = 15 gives
                    // 0.16, i = 16 drops to 0.15 and i = 29 ends at 0.02, so each default y is
                    // -offPos and each z is -11 + i, running from -11 to 18.
                    if ( i < 16){
                    offPos += 0.01f;
                }else{
                    offPos -= 0.01f;
                }
                body[i].m_171324_("cube_r" + (i + 1)).m_104227_(0.0F, 0.0F-offPos, -11f+i);
            }
        } else {
            // Restore saved values
            setRotationFromVector(head, savedValues.get("head"));
            // A non-empty map must hold every key saveAnimationValues writes: a missing one comes
            // back from get as null, and setRotationFromVector or setPositionFromVector then
            // throws a NullPointerException when reading it.
            setRotationFromVector(head.m_171324_("tongue"), savedValues.get("tongue"));

            for (int i = 0; i < 30; i++) {
                setRotationFromVector(body[i], savedValues.get("body" + i));
            }
            setPositionFromVector(head.m_171324_("headpart"), savedValues.get("headp"));
            setPositionFromVector(head.m_171324_("tongue"), savedValues.get("tonguep"));

            for (int i = 0; i < 30; i++) {
                // Position keys add a p suffix (headp, tonguep, body0p to body29p), so they never
                // clash with the rotation keys for the same part.
                setPositionFromVector(body[i].m_171324_("cube_r" + (i + 1)), savedValues.get("body" + i + "p"));
            }
        }
    }

    /**
     * Counterpart to getRotationVector for stored data, writing through m_171327_, the same call
     * the reset branch uses with zeros.
     */
    private void setRotationFromVector(ModelPart part, Vector3f vector) {
        part.m_171327_(vector.x(), vector.y(), vector.z());
    }

    private void setPositionFromVector(ModelPart part, Vector3f vector) {
        part.m_104227_(vector.x(), vector.y(), vector.z());
    }

    /**
     * Writes into the entity's map in place, replacing the previous frame's entries under the same
     * keys; this method writes 64 keys in all, 32 for rotations and 32 for positions.
     */
    private void saveAnimationValues(T entity) {
        Map<String, Vector3f> animationValues = entity.m_142115_();

        // Save head and tongue rotations
        animationValues.put("head", getRotationVector(head));
        animationValues.put("tongue", getRotationVector(head.m_171324_("tongue")));

        // Save body parts
        for (int i = 0; i < 30; i++) {
            // Keys must stay in step with the reads in setupInitialAnimationValues: "body" + i
            // pairs with the part "body" + (i + 1).
            animationValues.put("body" + i, getRotationVector(body[i]));
        }
        // For headpart only the position is stored, matching the restore side, which never sets
        // its rotation.
        animationValues.put("headp", getPositionVector(head.m_171324_("headpart")));
        animationValues.put("tonguep", getPositionVector(head.m_171324_("tongue")));

        // Save body parts
        for (int i = 0; i < 30; i++) {
            // body0p is read back into cube_r1 on the next call, keeping the same i to i+1 pairing
            // as the rotation keys.
            animationValues.put("body" + i + "p", getPositionVector(body[i].m_171324_("cube_r" + (i + 1))));
        }
    }

    private Vector3f getRotationVector(ModelPart part) {
        // Copies the three float fields into a new Vector3f, so the stored entry does not change
        // when the part is moved later.
        return new Vector3f(part.f_104203_, part.f_104204_, part.f_104205_);
    }

    private Vector3f getPositionVector(ModelPart part) {
        // Same for f_104200_, f_104201_ and f_104202_; f_104200_ is the field the wave code in
        // m_6973_ writes.
        return new Vector3f(part.f_104200_, part.f_104201_, part.f_104202_);
    }
    /**
     * Every delta-based update in this class goes through here, with delta first, start second and
     * target third, in the order Mth.m_14189_ takes them.
     */
    private float lerpTo(float pDelta, float pStart, float pEnd) {
        return Mth.m_14189_(pDelta, pStart, pEnd);
    }
    /**
     * Moves each of the three values set through m_171327_ toward x, y and z with delta 0.05, far
     * smaller than the 0.5 and 0.8 used in m_6973_.
     */
    private void lerpPart(ModelPart part, float x, float y, float z) {
        part.m_171327_(this.lerpTo(0.05F, part.f_104203_, x), this.lerpTo(0.05F, part.f_104204_, y), this.lerpTo(0.05F, part.f_104205_, z));
    }
    /**
     * Same as lerpPart but for the three position fields, written through m_104227_.
     */
    private void lerpPartPos(ModelPart part, float x, float y, float z) {
        part.m_104227_(this.lerpTo(0.05F, part.f_104200_, x), this.lerpTo(0.05F, part.f_104201_, y), this.lerpTo(0.05F, part.f_104202_, z));
    }
}
